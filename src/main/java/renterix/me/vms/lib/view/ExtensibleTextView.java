/*
 * A TextView that, on the first draw after new text, cuts the text to roughly trimColumn lines
 * ending in "..." and can switch between the cut and full text. setText clears the cached full
 * text, and onDraw then rebuilds both versions from the laid-out line count. An optional attached
 * view is shown when cutting happens and hidden otherwise.
 */
package renterix.me.vms.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import renterix.me.vms.lib.R;

public class ExtensibleTextView extends TextView {
    private boolean trimmed;
    private CharSequence trimmedText;
    private CharSequence fullText;
    private TextView.BufferType bufferType;
    private int trimColumn;
    private View trimView;

    public ExtensibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.trimmed = true;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ExtensibleTextView);
        // Falls back to 3 lines when the attribute is not set.
        this.trimColumn = attributes.getInt(R.styleable.ExtensibleTextView_trimColumn, 3);
        attributes.recycle();
    }

    /**
     * Flips between cut and full text; the view starts in the cut state.
     */
    public void setTrim() {
        this.trimmed = !this.trimmed;
        this.refreshText();
    }

    private void refreshText() {
        // Calls super.setText directly, because the override would clear fullText and force a
        // rebuild on the next draw.
        super.setText(this.trimmed ? this.trimmedText : this.fullText, this.bufferType);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        this.fullText = null;
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.fullText == null || TextUtils.isEmpty(fullText)) {
            this.fullText = this.getText();
            CharSequence text = fullText;
            int lineCount = getLineCount();
            CharSequence result = this.fullText;
            if (this.fullText != null && lineCount > trimColumn) {
                //获取前trimColumn行的字符串长度
                int num = fullText.length() / lineCount * trimColumn;
                if (trimView != null)
                    trimView.setVisibility(View.VISIBLE);
                result = new SpannableStringBuilder(this.fullText, 0, num - 3).append("...");
            } else {
                if (trimView != null)
                    trimView.setVisibility(View.GONE);
            }
            this.trimmedText = result;
            this.refreshText();
        }
        super.onDraw(canvas);
    }

    public void setView(View trimView) {
        this.trimView = trimView;
    }
}
