/*
 * A TextSwitcher that rolls through either a list of strings or a list of color strings, animating
 * each change vertically. Callers supply texts with setData or colors with setBackgrounds, place
 * the starting entry with a setCurrentPosution overload or setColorBackground, then call roll to
 * step forward or back with wraparound. All of these share one currentIndex, so the text array and
 * the background array are indexed by the same counter. Each child TextView comes from makeView,
 * with centered white text and a minimum size taken from a dimension resource.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import org.selvevel.cloud.tv.R;

public class RollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private int currentIndex;
	private String[] texts;
	private String[] backgrounds;
	private Context context;
	private Animation nextInAnimation;
	private Animation prevInAnimation;
	private Animation prevOutAnimation;
	private Animation nextOutAnimation;
	/**
	 * minHeight is half the wheel view height dimension and minWidth is twice minHeight, e.g. a
	 * 120 px dimension gives a 120 x 60 px minimum.
	 */
	private int minHeight;
	private int minWidth;

	public RollTextView(Context context) {
		super(context);
		init(context);
	}

	public RollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		
		nextInAnimation = AnimationUtils.loadAnimation(context, R.anim.text_in_top);
		prevInAnimation = AnimationUtils.loadAnimation(context, R.anim.text_in_bottom);
		prevOutAnimation = AnimationUtils.loadAnimation(context, R.anim.text_out_top);
		nextOutAnimation = AnimationUtils.loadAnimation(context, R.anim.text_out_bottom);
		minHeight = context.getResources().getDimensionPixelSize(R.dimen.subtitle_setting_wheelview_height)/2;
		minWidth = minHeight*2;
		// setFactory calls makeView to create the switcher's two children, so the minimum size
		// fields must already be set above.
		setFactory(this);
	}
	public void setData(String[] texts) {
		// Nothing is shown here; the text appears only once a position is set or roll is called.
		this.texts = texts;
		
	}
	public void setBackgrounds(String[] backgrounds){
		this.backgrounds=backgrounds;
	}
	/**
	 * 设置当前的位置以及更新Text
	 * @param location
	 */
	public void setCurrentPosution(int location){
		// Missing data or an out-of-range location leaves both the index and the shown text
		// unchanged.
		if(texts == null || location<0 || location >= texts.length){
			return;
		}
		currentIndex = location;
		setText(texts[currentIndex]);
	}
	public void setColorBackground(int index){
		if(backgrounds == null|| index<0 || index >= backgrounds.length){
			return;
		}
		currentIndex = index;
		// Color.parseColor throws IllegalArgumentException if the string is not a valid color.
		setBackgroundColor(Color.parseColor(backgrounds[currentIndex]));
		
	}
	public void setCurrentPosution(String text){
		if(texts == null|| TextUtils.isEmpty(text)){
			return;
		}
		// If no entry matches, currentIndex keeps its previous value and that earlier entry is
		// shown again.
		int length = texts.length;
		for(int i=0;i<length;i++){
			if(text.equals(texts[i])){
				currentIndex= i;
				break;
			}
		}
		setText(texts[currentIndex]);
	}
	@Override
	public View makeView() {
		TextView t = new TextView(context);
			t.setGravity(Gravity.CENTER);                        
	        t.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_number_36_px));
			int color = context.getResources().getColor(R.color.white);
			t.setTextColor(color);
			t.setMinWidth(minWidth);
			t.setMinHeight(minHeight);
			return t;
	}
	
	/**
	 * @param nextOrPrev
	 * 				0,next roll;1,prev roll
	 * @return  当前显示的
	 */
	public final int roll(int nextOrPrev){
		// Texts take priority: the background array is used only when texts is null or empty, and
		// then backgrounds must be non-null. Next wraps from the last index to 0 and prev from 0
		// to the last, e.g. with three entries next goes 2 to 0 and prev goes 0 to 2.
		switch (nextOrPrev) {
		case 0:
			if(texts != null && texts.length>0){
				if (currentIndex < texts.length - 1) {
					currentIndex++;
				} else {
					currentIndex = 0;
				}
			}else{
				if (currentIndex < backgrounds.length - 1) {
					currentIndex++;
				} else {
					currentIndex = 0;
				}
			}
			setInAnimation(nextInAnimation);
			setOutAnimation(nextOutAnimation);
			break;
		case 1:
			if(texts != null && texts.length>0){
				if (currentIndex > 0) {
					currentIndex--;
				} else {
					currentIndex = texts.length - 1;
				}
			}else{
				if (currentIndex > 0) {
					currentIndex--;
				} else {
					currentIndex = backgrounds.length - 1;
				}
			}
			
			setInAnimation(prevInAnimation);
			setOutAnimation(prevOutAnimation);
			break;
		// Any other value leaves the index and animations as they were, but the current entry is
		// still reapplied below.
		default:
			break;
		}
		// The length check guards against an index carried over from an earlier, longer array.
		if(texts != null && texts.length>currentIndex){
			setText(texts[currentIndex]);
		}else if(backgrounds != null&& backgrounds.length>currentIndex){
			setBackgroundColor(Color.parseColor(backgrounds[currentIndex]));
		}
		
		return currentIndex;
		
	}
}
