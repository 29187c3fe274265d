/*
 * Exposes an uploading document's status, progress, file name and extension.
 */
package com.baijiayun.wenheng.model_liveplay.pptmanage;

interface IDocumentModel {
    int getStatus();//0等待1上传中2上传完成3上传失败

    int getUploadPercent();//获取上传百分比

    String getFileName();//获取文件名

    String getFileExt();//获取文件名后缀
}
