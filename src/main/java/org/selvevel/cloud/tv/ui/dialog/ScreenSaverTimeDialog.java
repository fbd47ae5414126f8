/*
 * Wheel dialog for picking a screen saver time. setItems must be called before the dialog is
 * created, because onCreate hands that list to the adapter. The listeners set here are read by
 * ScreenSaverTimeWheelListener when an item is clicked.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

public final class ScreenSaverTimeDialog extends WheelSelectDialog {

	private List<String> items;
	ScreenSaverPreviewListener previewListener;
	ScreenSaverChangeListener changeListener;
	
	public ScreenSaverTimeDialog(Context context, int initPosition) {
		super(context, initPosition);
		position = initPosition;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupWheel();

		// A null items list reaches the adapter as it is when setItems was never called.
		adapter.setData(items, true);
		wheelView.setOnItemClickListener(new ScreenSaverTimeWheelListener(this));
	}

	public final void setItems(List<String> items) {
		this.items = items;
	}

    public final void setPreviewListener(ScreenSaverPreviewListener listener) {
        previewListener = listener;
    }

    public final void setChangeListener(ScreenSaverChangeListener listener) {
        changeListener = listener;
    }

}
