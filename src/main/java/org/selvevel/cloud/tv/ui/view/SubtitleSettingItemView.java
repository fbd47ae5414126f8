/*
 * A focusable row for one subtitle setting (size, style, color, bottom position or delay) showing
 * a title and a RollTextView value between up and down arrows. Callers first store current values
 * through the setters, then call showItem with a type from 0 to 4, which fills the roll view and
 * selects the entry matching the stored value. Up and down D-pad keys roll the value forward or
 * back and report the new value to the SubtitleSettingListener according to the type chosen in
 * showItem. Descendants cannot take focus, so the row takes focus itself and mirrors focus and
 * selection onto the title, container and arrows.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.util.AppLogger;

public class SubtitleSettingItemView extends LinearLayout implements View.OnFocusChangeListener {
    /**
     * The color row shows these five hex strings as background colors, and the string at the
     * rolled index is what the listener receives.
     */
    private static final String[] colorValues = new String[]{"#ffffff", "#ffff00", "#0000ff", "#9fa0a0", "#00ff00"};
    /**
     * Matched against the stored style to find the start index; the labels shown come from a
     * string array resource read at the same index.
     */
    private static final String[] styleValues = new String[]{"bold", "normal", "italic"};

    private TextView titleView;
    private RollTextView valueView;
    private RelativeLayout container;
    private ImageView upArrow;
    private ImageView downArrow;

    private int itemType = -1;

    /**
     * Defaults used when a setter is not called before showItem; 50 lies within the 16 to 74 size
     * range offered.
     */
    private int size = 50;

    /**
     * Bottom position in the range 1 to 100; the position row selects index bottom - 1.
     */
    private int bottom = 5;

    private float delay = 0.0f;

    private String style = "normal";

    private String color = "#ffffff";

    private String[] sizeValues;

    private SubtitleSettingListener listener;

    public SubtitleSettingItemView(Context context) {
        super(context);
        init(context);
    }

    public SubtitleSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SubtitleSettingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_subtitlesetting_item, this);
        this.setClickable(true);
        this.setFocusable(true);
        // Children never take focus, so key events reach this view's onKeyDown.
        this.setDescendantFocusability(LinearLayout.FOCUS_BLOCK_DESCENDANTS);

        titleView = (TextView) findViewById(R.id.tv_setting_title);
        valueView = (RollTextView) findViewById(R.id.rtv_setting_value);
        upArrow = (ImageView) findViewById(R.id.iv_arrow_up);
        downArrow = (ImageView) findViewById(R.id.iv_arrow_down);
        container = (RelativeLayout) findViewById(R.id.rl_container);
        this.setOnFocusChangeListener(this);
    }

    /**
     * Call after the setters, since each branch reads the stored value once to choose the starting
     * index; a type outside 0 to 4 only records the type and leaves the title and values
     * unchanged.
     */
    public final void showItem(int type) {
        switch (type) {
            case 0:
                titleView.setText(getContext().getString(R.string.subtitle_setting_type_size));
                // 59 entries hold sizes 16 through 74, so size s sits at index s - 16, e.g. 50 at
                // index 34.
                sizeValues = new String[59];
                for (int i = 0; i < sizeValues.length; i++) {
                    sizeValues[i] = String.valueOf(i + 16);///大小设置够 从16-74
                }
                initSizeRollTextView();
                break;
            case 1:
                titleView.setText(getContext().getString(R.string.subtitle_setting_type_format));
                initStyleRollTextView();
                break;
            case 2:
                titleView.setText(getContext().getString(R.string.subtitle_setting_type_color));
                initColorRollTextView();
                break;
            case 3:
                titleView.setText(getContext().getString(R.string.subtitle_setting_type_position));
                initPositionRollTextView();
                break;
            case 4:
                titleView.setText(getContext().getString(R.string.subtitle_setting_type_delay));
                initDelayRollTextView();
                break;
        }
        itemType = type;
    }

    private void initDelayRollTextView() {
        showDelay(delay);
    }

    private void showDelay(float delay) {
        String[] values = getContext().getResources().getStringArray(R.array.subtitle_setting_delay);
        String value = "";
        // The label is "+" delay "s" for positive values and delay "s" otherwise, e.g. 0.5 gives
        // +0.5s and -1.0 gives -1.0s; it must equal a resource entry exactly, or index 0 is
        // selected.
        if (delay > 0) {
            value = "+" + delay + "s";
        } else if (delay <= 0) {
            value = delay + "s";
        }
        int location = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                location = i;
                break;
            }
        }
        valueView.setData(values);
        valueView.setCurrentPosution(location);
    }

    private void initPositionRollTextView() {
        int list = bottom;
        AppLogger.log("initPositionRollTextView" + list);
        // Values 1 to 100, so a bottom of 5 selects index 4, and a bottom outside that range falls
        // back to index 0.
        String[] values = new String[100];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(i + 1);
        }
        int location = 0;
        for (int i = 0; i < values.length; i++) {
            try {
                if (list == Integer.parseInt(values[i])) {
                    location = i;
                    break;
                }
            } catch (NumberFormatException numberFormatException) {
            }
        }
        valueView.setData(values);
        valueView.setCurrentPosution(location);
    }

    private void initColorRollTextView() {
        String[] values = colorValues;
        int location = 0;
        String fontColor = color;
        // Colors go only into the background array, so roll steps through backgrounds as long as
        // the roll view holds no text data.
        valueView.setBackgrounds(values);
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(fontColor)) {
                location = i;
                break;
            }
        }
        // A color not in the list leaves location at 0, the first entry.
        valueView.setColorBackground(location);
    }

    private void initStyleRollTextView() {
        String fontStyle = style;
        String[] valueStrs = getContext().getResources().getStringArray(R.array.subtitle_setting_format);
        int location = 0;
        for (int i = 0; i < styleValues.length; i++) {
            if (fontStyle.equals(styleValues[i])) {
                location = i;
                break;
            }
        }


        valueView.setData(valueStrs);
        valueView.setCurrentPosution(location);
    }

    private void initSizeRollTextView() {
        // Reads sizeValues, so this works only after showItem case 0 has filled that array.
        int list = size;
        String[] data = sizeValues;
        int location = 0;
        for (int i = 0; i < data.length; i++) {
            try {
                if (list == Integer.parseInt(data[i])) {
                    location = i;
                    break;
                }
            } catch (NumberFormatException e) {

            }

        }
        valueView.setData(data);
        valueView.setCurrentPosution(location);

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        titleView.setSelected(selected);
        container.setSelected(selected);
    }

    /**
     * @param action 0, next roll; 1, prev roll
     */
    private void applyRollValue(int action) {
        // roll returns the new index after wraparound, and each case turns that index into a value
        // for the listener.
        int responsePosition = valueView.roll(action);
        if (listener != null) {
            switch (itemType) {
                case 1:
                    listener.onColorChanged(styleValues[responsePosition]);
                    break;
                case 2:
                    listener.onStyleChanged(colorValues[responsePosition]);
                    break;
                case 0:
                    // sizeValues holds decimal strings built in showItem, so this parse succeeds,
                    // e.g. index 34 gives 50.
                    int value = Integer.valueOf(sizeValues[responsePosition]);
                    listener.onSizeChanged(value);
                    break;
                case 3:
                    // Passes the shown value, one more than the index (index 4 shows "5").
                    listener.onBottomChanged(responsePosition + 1);
                    break;
                case 4:
                    float dValue = parseDelayValue(responsePosition);
                    listener.onDelayChanged(dValue);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Up rolls to the next entry and down to the previous; both consume the key so focus stays
        // on the row, and the arrow for that direction is marked selected.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            applyRollValue(0);
            downArrow.setSelected(false);
            upArrow.setSelected(true);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            applyRollValue(1);
            downArrow.setSelected(true);
            upArrow.setSelected(false);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        titleView.setSelected(hasFocus);
        container.setSelected(hasFocus);
        // With focus the arrows use selector drawables so their selected state shows, starting
        // with up selected; without focus they show the plain normal images.
        if (hasFocus) {
            upArrow.setImageResource(R.drawable.subtitle_setting_arrow_up_selector);
            downArrow.setImageResource(R.drawable.subtitle_setting_arrow_down_selector);
            downArrow.setSelected(false);
            upArrow.setSelected(true);
        } else {
            upArrow.setImageResource(R.drawable.subtitle_arrow_up_normal);
            downArrow.setImageResource(R.drawable.subtitle_arrow_down_normal);
        }
    }


    public void setOnSubtitleSettingChangedListener(SubtitleSettingListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the last character of the resource label and parses the rest, e.g. +0.5s gives 0.5; a
     * label that fails to parse yields 0.
     */
    private float parseDelayValue(int responsePosition) {
        String[] values = getContext().getResources().getStringArray(R.array.subtitle_setting_delay);
        String value = values[responsePosition];
        String time = value.substring(0, value.length() - 1);
        float rValue = 0.0f;
        try {
            rValue = Float.valueOf(time);
        } catch (Exception e) {
        }
        return rValue;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDelay(float delay) {
        this.delay = delay;
    }

    public void setButtom(int bottom) {
        this.bottom = bottom;
    }
}
