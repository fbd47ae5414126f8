/*
 * TextView that reads its text, size, colour, spacing and line settings from layout attributes
 * into fields and a Paint. When drawing, it folds text laid out on more than three lines into its
 * head and tail joined by "...".
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class FoldingLineTextView extends TextView {

	private final String customNamespace = "http://www.textview-attrs.example/";

	public float marginLeft;

	public float marginRight;

	public float marginTop;

	public float marginBottom;

	public float paddingLeft;

	public float paddingRight;

	public float paddingTop;

	public float paddingBottom;

	public int maxLines;

	private float textSize;

	public int textColor;

	public float layoutWidth;

	public Context context;

	private String text;

	private Paint textPaint = new Paint();

	public FoldingLineTextView(Context _context, AttributeSet _attrs) {
		super(_context, _attrs);
		this.context = _context;
		String androidNamespace = "http://schemas.android.com/apk/res/android";
		// Text comes from the standard android namespace; every other value comes from
		// customNamespace and falls back to the default given when absent.
		this.text = _attrs.getAttributeValue(androidNamespace, "text");
		this.textSize = _attrs.getAttributeIntValue(customNamespace, "textSize",
				15);
		this.textColor = _attrs.getAttributeIntValue(customNamespace,
				"textColor", 0);
		this.paddingTop = _attrs.getAttributeIntValue(customNamespace,
				"paddingTop", 0);
		this.paddingBottom = _attrs.getAttributeIntValue(customNamespace,
				"paddingBottom", 0);
		this.marginTop = _attrs.getAttributeIntValue(customNamespace,
				"marginTop", 0);
		this.marginBottom = _attrs.getAttributeIntValue(customNamespace,
				"marginBottom", 0);
		this.marginLeft = _attrs.getAttributeIntValue(customNamespace,
				"marginLeft", 0);
		this.marginRight = _attrs.getAttributeIntValue(customNamespace,
				"marginRight", 0);
		this.paddingLeft = _attrs.getAttributeIntValue(customNamespace,
				"paddingLeft", 0);
		this.paddingRight = _attrs.getAttributeIntValue(customNamespace,
				"paddingRight", 0);
		this.maxLines = _attrs.getAttributeIntValue(customNamespace, "maxLines",
				100);
		// Paint.setTextSize takes pixels, so the default of 15 is 15 px.
		this.textPaint.setTextSize(textSize);
		this.textPaint.setColor(textColor);
		this.textPaint.setAntiAlias(true);
		this.layoutWidth = _attrs.getAttributeFloatValue(customNamespace,
				"layout_width", 50f);
	}

	// Text spanning more than three lines is shortened to its start and end joined by "...".
	@Override
	protected void onDraw(Canvas canvas) {
		// Example: 100 characters over 5 lines gives per_count 20. The head is characters 0 to 29,
		// the tail starts at 20*4-10 = 70, and the result is 30 + 3 + 30 characters.
		int ls = getLineCount();
		text = getText().toString();
		if (text != null) {
			if (ls > 3) {
				int per_count = text.length() / ls;
				String firstString = text.substring(0, per_count + per_count / 2);
				String secondString = text.substring(per_count * (ls - 1)
						- per_count / 2, text.length());
				StringBuffer sb = new StringBuffer();
				sb.append(firstString);
				sb.append("...");
				sb.append(secondString);
				text = sb.toString();
				// The shortened string replaces the view's text, so later draws start from it
				// instead of the original.
				setText(text);
				super.onDraw(canvas);
			} else {
				super.onDraw(canvas);
			}
		}
	}
}
