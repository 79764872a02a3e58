/*
 * Shows a popup inflated from the audio-upload layout, through the razerdp BasePopupWindow base
 * class. It keeps the Context it was built with.
 */
package com.zallero.insurance.widget.pop;

import android.content.Context;
import android.view.View;

import com.zallero.insurance.R;

import it.michelelacorte.elasticprogressbar.ElasticDownloadView;

public class UploadAudioPopup extends razerdp.basepopup.BasePopupWindow {

    private static volatile UploadAudioPopup mSingleInstance;
    Context mContext;

    public UploadAudioPopup(Context context) {
        super(context);
        mContext = context;
    }

    public ElasticDownloadView mElasticDownloadView;

    /**
     * The base class calls this to build the popup's content view from pop_upload_audio.
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_upload_audio);
    }


}
