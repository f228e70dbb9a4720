package com.torsato.utilities;

/**
 * Held by MainMenu, which scales its images with its own scaleImage; nothing else is called on it.
 */
public class ImageScaling {
}
