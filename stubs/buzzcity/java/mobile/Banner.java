/*
 * Stand-in for a BuzzCity banner: an item (an Image for type "image") and its type.
 */
package buzzcity.java.mobile;

public class Banner {

	private Object mItem;
	private String mType;

	public Banner(Object item, String type) {
		mItem = item;
		mType = type;
	}

	public Object getItem() {
		return mItem;
	}

	public String getType() {
		return mType;
	}
}
