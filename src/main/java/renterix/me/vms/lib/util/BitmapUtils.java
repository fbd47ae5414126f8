package renterix.me.vms.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Turns a drawable resource into a Bitmap for an ImageView.
 */
public final class BitmapUtils {

	private BitmapUtils() {
	}

	/**
	 * An image resource gives its bitmap; any other drawable (a shape, a selector) is drawn at its
	 * own size, 1x1 when it has none.
	 */
	public static Bitmap loadBitmap(Context context, int resId) {
		Drawable drawable = context.getResources().getDrawable(resId);
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
