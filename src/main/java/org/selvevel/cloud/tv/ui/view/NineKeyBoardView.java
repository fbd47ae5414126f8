/*
 * Inflates a digit pad with keys 0 to 9, a delete key and a confirm key, and reports each click to
 * a listener with the key's screen position and its tag. It also reacts to two named app events.
 * One switches every key between the normal and the focused text colour and icons. The other moves
 * focus to the key index stored earlier by setCurrentFocus. Events arrive only after register adds
 * the view to the app's listener set, until unregister removes it.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;

public class NineKeyBoardView extends LinearLayout implements View.OnClickListener,
		EventListener {
	
	/** 0的按钮 **/
	private Button zeroButton;
	/** 1的按钮 **/
	private Button oneButton;
	/** 2的按钮 **/
	private KeyBoardButton twoButton;
	/** 三的按钮 **/
	private KeyBoardButton threeButton;
	/** 四的按钮 **/
	private KeyBoardButton fourButton;
	/** 五的按钮 **/
	private KeyBoardButton fiveButton;
	/** 六的按钮 **/
	private KeyBoardButton sixButton;
	/** 七的按钮 **/
	private KeyBoardButton sevenButton;
	/** 八的按钮 **/
	private KeyBoardButton eightButton;
	/** 九的按钮 **/
	private KeyBoardButton nineButton;
	/** 删除的按钮 **/
	private ImageButton deleteButton;
	/** 确定的按钮 **/
	private ImageButton confirmButton;

	/** 常色 **/
	private int normalColor;
	/** 字体选中色 **/
	private int selectedColor;

	/**
	 * Also set through setOnKeyBoardItemSelectListener; while it is null, clicks are ignored.
	 */
	public OnPositionsChangedListener listener;

	public NineKeyBoardView(Context context) {
		super(context);
		initViews(context);
	}

	public NineKeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);

	}

	@SuppressLint("NewApi") 
	public NineKeyBoardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		// Attaches the layout as children of this view; the findViewById lookups below depend on
		// it running first.
		inflate(context, R.layout.ninekeyboard_layout, this);

		zeroButton = (Button) this.findViewById(R.id.button_key_0);
		oneButton = (Button) this.findViewById(R.id.button_key_1);
		twoButton = (KeyBoardButton) this.findViewById(R.id.button_key_2);
		threeButton = (KeyBoardButton) this.findViewById(R.id.button_key_3);
		fourButton = (KeyBoardButton) this.findViewById(R.id.button_key_4);
		fiveButton = (KeyBoardButton) this.findViewById(R.id.button_key_5);
		sixButton = (KeyBoardButton) this.findViewById(R.id.button_key_6);
		sevenButton = (KeyBoardButton) this.findViewById(R.id.button_key_7);
		eightButton = (KeyBoardButton) this.findViewById(R.id.button_key_8);
		nineButton = (KeyBoardButton) this.findViewById(R.id.button_key_9);
		deleteButton = (ImageButton) this
				.findViewById(R.id.button_key_del);
		confirmButton = (ImageButton) this
				.findViewById(R.id.button_key_close);
		// Keys 0 and 1 are plain Buttons labelled with setText, while keys 2 to 9 are
		// KeyBoardButtons labelled with setButtonText and an int.
		zeroButton.setText("0");
		oneButton.setText("1");

		twoButton.setButtonText(2);
		threeButton.setButtonText(3);
		fourButton.setButtonText(4);
		fiveButton.setButtonText(5);
		sixButton.setButtonText(6);
		sevenButton.setButtonText(7);
		eightButton.setButtonText(8);
		nineButton.setButtonText(9);
		// Key 1 is the key asked to take focus when the view is built.
		oneButton.requestFocus();

		zeroButton.setOnClickListener(this);
		oneButton.setOnClickListener(this);
		twoButton.setOnClickListener(this);
		threeButton.setOnClickListener(this);
		fourButton.setOnClickListener(this);
		fiveButton.setOnClickListener(this);
		sixButton.setOnClickListener(this);
		sevenButton.setOnClickListener(this);
		eightButton.setOnClickListener(this);
		nineButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		// Both colours are read once here and reused by every later refresh event.
		normalColor = context.getResources().getColor(R.color.viewcolor);
		selectedColor = context.getResources().getColor(
				R.color.text_focus_blue_color);

		// These tags match the focusIndex cases in onEvent: 0 and 1 for the digits, 10 for delete
		// and 11 for confirm.
		zeroButton.setTag(0);
		oneButton.setTag(1);
		deleteButton.setTag(10);
		confirmButton.setTag(11);
	}

	@Override
	public void onClick(View v) {
		// The array is filled with the clicked key's x and y on screen and sent to the listener
		// together with the key's tag.
		int[] location = new int[2];
		v.getLocationOnScreen(location);

		if (listener != null) {
			// The index comes from the view's tag; for example, clicking delete reports 10.
			int index = (Integer)v.getTag();
			listener.onPositionsChanged(location, index);
		}
	}

	public void setOnKeyBoardItemSelectListener(
			OnPositionsChangedListener listener) {
		this.listener = listener;

	}

	/**
	 * -1 selects no key, so a refresh focus event does nothing until setCurrentFocus stores an
	 * index.
	 */
	private int focusIndex = -1;

	@Override
	public final void onEvent(Event event) {
		if ("refresh.ninekeyboard.item.bg".equals(event.getName())) {
			// The event data must be a Boolean; true picks the focused colour and the focus icons,
			// false picks the normal ones.
			boolean flag = (Boolean) event.getData();
			int color = flag ? selectedColor : normalColor;

			zeroButton.setTextColor(color);
			oneButton.setTextColor(color);
			twoButton.setTextColor(color);
			threeButton.setTextColor(color);
			fourButton.setTextColor(color);
			fiveButton.setTextColor(color);
			sixButton.setTextColor(color);
			sevenButton.setTextColor(color);
			eightButton.setTextColor(color);
			nineButton.setTextColor(color);

			deleteButton.setImageResource(flag ? R.drawable.ninecursorkey_del_icon_focus
					: R.drawable.ninecursorkey_del_icon_normal);
			confirmButton.setImageResource(flag ? R.drawable.ninecursorkey_enter_icon_focus
					: R.drawable.ninecursorkey_enter_icon_normal);
		} else if ("refresh.focus.keyboardview".equals(event.getName())) {
			// Indexes 0 to 9 map to the digit keys, 10 to delete and 11 to confirm; any other
			// value is ignored.
			switch (focusIndex) {
			case 0:
				zeroButton.requestFocus();
				break;
			case 1:
				oneButton.requestFocus();
				break;
			case 2:
				twoButton.requestFocus();
				break;
			case 3:
				threeButton.requestFocus();
				break;
			case 4:
				fourButton.requestFocus();
				break;
			case 5:
				fiveButton.requestFocus();
				break;
			case 6:
				sixButton.requestFocus();
				break;
			case 7:
				sevenButton.requestFocus();
				break;
			case 8:
				eightButton.requestFocus();
				break;
			case 9:
				nineButton.requestFocus();
				break;
			case 10:
				deleteButton.requestFocus();
				break;
			case 11:
				confirmButton.requestFocus();
				break;

			default:
				break;
			}
		}
	}

	public final void register() {
		VMTVApp.getInstance().registerEventListener(this);
	}

	public final void unregister() {
		VMTVApp.getInstance().unregisterEventListener(this);
	}

	/**
	 * Only stores the index; focus moves when the next refresh.focus.keyboardview event arrives.
	 */
	public void setCurrentFocus(int id) {
		this.focusIndex = id;
	}

}
