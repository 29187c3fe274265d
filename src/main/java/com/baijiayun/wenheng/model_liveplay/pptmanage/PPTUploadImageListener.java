/*
 * Callbacks reporting progress, success or failure for each image position.
 */
package com.baijiayun.wenheng.model_liveplay.pptmanage;

interface PPTUploadImageListener {
    void onUploadingProgressUpdated(int pos, int percent);

    void onImageUploaded(int pos);

    void onImageUploadFail(int pos);
}
