/*
 * Button for one key of a nine-key pad; setButtonText shows the digit large above its letters in a
 * smaller size, on a centred, white, multi-line face.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import org.selvevel.cloud.tv.R;

public class KeyBoardButton extends Button {
	private final static String[] keyLabels;

	static {
		// Indexed by digit; the <br> separates the digit from its letters.
		keyLabels = new String[] { "0", "1", "2<br>ABC", "3<br>DEF", "4<br>GHI", "5<br>JKL", "6<br>MNO", "7<br>PQRS", "8<br>TUV",
				"9<br>WXYZ" };
	}

	public KeyBoardButton(Context context) {
		super(context);
		applyStyle();
	}

	public KeyBoardButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyStyle();
	}

	public KeyBoardButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyStyle();
	}

	private void applyStyle() {
		setGravity(Gravity.CENTER);
		setSingleLine(false);
		setTextColor(getContext().getResources().getColor(R.color.white));
		setBackgroundResource(R.drawable.seletor_ninekeyboard_item);
	}

	public void setButtonText(int id) {
		this.setTag(id);
		Resources r = getContext().getResources();
		// Html.fromHtml turns <br> into a newline, so entry 2 becomes 2, newline, ABC; id must be
		// 0 to 9 or the array lookup throws.
		String label = Html.fromHtml(keyLabels[id]).toString();
		SpannableString s = new SpannableString(label);
		// Only the first character, the digit, gets the larger size; for 0 and 1 the second span
		// covers nothing.
		s.setSpan(new AbsoluteSizeSpan(r.getDimensionPixelSize(R.dimen.text_number_36_px)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		s.setSpan(new AbsoluteSizeSpan(r.getDimensionPixelSize(R.dimen.text_number_24_px)), 1, label.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		setText(s);
	}

}
