/*
 * Shows one key's digit and letters on five buttons and reports which one the user clicks. setText
 * fills the buttons from letterTable for a digit, focusing a button swaps the container's
 * highlight background, and clicking a button hands its current text to the registered listener.
 * The digit button takes focus as soon as the view is built.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import org.selvevel.cloud.tv.R;

public class KeyBoardLetterSelectView extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener
{

	/**
	 * The row index equals the digit; entry 0 is the digit itself and entries 1 to 4 are its
	 * letters, with an empty entry where a key has only three.
	 */
	private static final String[][] letterTable = 
	{{"0"},{"1"},{"2","A","B","C",""},{"3","D","E","F",""},{"4", "G","H","I",""},{"5","J","K","L",""},
		{"6", "M", "N","O",""},{"7","P", "Q","R","S"},{"8","T","U","V",""},
			{"9", "W", "X","Y","Z"}};
	
	private FrameLayout container;
	private Button digitButton;
	private Button firstLetterButton;
	private Button secondLetterButton;
	private Button thirdLetterButton;
	private Button fourthLetterButton;
	
	private OnLetterSelectListener letterSelectListener;


	public KeyBoardLetterSelectView(Context context) {
		super(context);
		initViews(context);
	}
	public KeyBoardLetterSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	public KeyBoardLetterSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	private void initViews(Context context){
		// The buttons are looked up after the layout is inflated into this view, and each gets
		// this view as both its focus and its click listener.
		inflate(context, R.layout.view_keyboardletter_select, this);

		container = (FrameLayout) findViewById(R.id.lette_container);
		
		firstLetterButton = (Button) findViewById(R.id.first_key);
		fourthLetterButton = (Button) findViewById(R.id.fourth_key);
		secondLetterButton = (Button) findViewById(R.id.second_key);
		thirdLetterButton = (Button) findViewById(R.id.third_key);
		digitButton = (Button) findViewById(R.id.number);
		
		firstLetterButton.setOnFocusChangeListener(this);
		fourthLetterButton.setOnFocusChangeListener(this);
		secondLetterButton.setOnFocusChangeListener(this);
		thirdLetterButton.setOnFocusChangeListener(this);
		digitButton.setOnFocusChangeListener(this);
		
		firstLetterButton.setOnClickListener(this);
		fourthLetterButton.setOnClickListener(this);
		secondLetterButton.setOnClickListener(this);
		thirdLetterButton.setOnClickListener(this);
		digitButton.setOnClickListener(this);
		
		digitButton.requestFocus();
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Only a gain of focus acts; a loss does nothing because the button gaining focus sets its
		// own background, and each button has a different highlight drawable.
		switch (view.getId()){
		case R.id.first_key:
			if(hasFocus)
				container.setBackgroundResource(R.drawable.keyboard_bg_highlight_1);
			break;
		case R.id.number:
			if(hasFocus)
				container.setBackgroundResource(R.drawable.keyboard_bg_highlight_5);
			break;
		case R.id.second_key:
			if(hasFocus)
				container.setBackgroundResource(R.drawable.keyboard_bg_highlight_4);
			break;
		case R.id.third_key:
			if(hasFocus)
				container.setBackgroundResource(R.drawable.keyboard_bg_highlight_2);
			break;
		case R.id.fourth_key:
			if(hasFocus)
				container.setBackgroundResource(R.drawable.keyboard_bg_highlight_3);
			break;
		}
	}
	@Override
	public void onClick(View view) {
		
		// Reports whatever text the clicked button shows at that moment, so the result depends on
		// the last setText call; with no listener set, clicks are dropped.
		switch (view.getId()){
		case R.id.first_key:
			if(letterSelectListener != null)
				letterSelectListener.onLetterSelected(firstLetterButton.getText().toString());
			break;
		case R.id.number:
			if(letterSelectListener != null)
				letterSelectListener.onLetterSelected(digitButton.getText().toString());
			break;
		case R.id.second_key:
			if(letterSelectListener != null)
				letterSelectListener.onLetterSelected(secondLetterButton.getText().toString());
			break;
		case R.id.third_key:
			if(letterSelectListener != null)
				letterSelectListener.onLetterSelected(thirdLetterButton.getText().toString());
			break;
		case R.id.fourth_key:
			if(letterSelectListener != null)
				letterSelectListener.onLetterSelected(fourthLetterButton.getText().toString());
			break;
		}
	}
	
	/**
	 * Expects position 2 to 9, whose rows all have five entries. Entry 1 goes to the second button
	 * and entry 2 to the first. Empty entries leave the previous text, except an empty fourth
	 * entry, which clears the fourth key.
	 */
	public void setText(int position){
		final String[] letters = letterTable[position];
		if(!TextUtils.isEmpty(letters[0])){
			digitButton.setText(letters[0]);}
		if(!TextUtils.isEmpty(letters[1])){
			secondLetterButton.setText(letters[1]);}
		if(!TextUtils.isEmpty(letters[2])){
			firstLetterButton.setText(letters[2]);}
		if(!TextUtils.isEmpty(letters[3])){
			thirdLetterButton.setText(letters[3]);}
		if(!TextUtils.isEmpty(letters[4])){
			fourthLetterButton.setText(letters[4]);
			fourthLetterButton.setClickable(true);
			fourthLetterButton.setFocusable(true);}
		else{
			// Clearing the fourth key and making it neither clickable nor focusable keeps D-pad
			// focus and clicks off it while it shows nothing, so a three-letter key cannot report
			// an empty string.
			fourthLetterButton.setText("");
			fourthLetterButton.setClickable(false);
			fourthLetterButton.setFocusable(false);}
	}
	
	/**
	 * Replaces any earlier listener; passing null turns reporting off.
	 */
	public void setOnLetterSelectListener(OnLetterSelectListener listner){
		this.letterSelectListener = listner;
	}
   
}
