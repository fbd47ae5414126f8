/*
 * Retargets its own launch intent, extras included, to PhotoStreamActivity when
 * is_play_photo_stream is true and to VideoPlayerActivity otherwise, then finishes at once.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TempActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        Intent intent = getIntent();
        boolean isPlayPhotoStream = intent.getBooleanExtra( "is_play_photo_stream", false );

        intent = getIntent();
        intent.setClass( this, ( isPlayPhotoStream ) ? PhotoStreamActivity.class : VideoPlayerActivity.class );
        startActivity( intent );
        finish();
    }
}
