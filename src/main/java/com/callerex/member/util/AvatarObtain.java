/*
 * Gets an image file path for a host Activity, either from the camera or from a document or
 * content picker, optionally through a 1:1 crop, and reports to an AvatarObtainCallback. Each
 * start method records isReduction and launches an activity for a result. The host must forward
 * onActivityResult, which dispatches on the request code. photoUri is shared between steps: a
 * fresh MediaStore row is made before capture and before cropping, then read back when the result
 * arrives.
 */
package com.callerex.member.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 获取头像操作工具类
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class AvatarObtain {

    /**
     * Every result the host forwards is matched against these codes, so the host must not use 1, 2
     * or 3 for its own requests.
     */
    private final int TAKE_PHOTO = 1;//拍完照后
    private final int CROP_PHOTO = 2;//裁剪完成后
    private final int GET_PHOTO_FROM_ALBUM = 3;// 从相册获取完成后
    private Uri photoUri;
    private Activity mActivity;
    private AvatarObtainCallback mCallback;
    private String m_crop_before_src_img_path;
    /**
     * Set by each start method and read once an image is picked: true routes the image through
     * zoomPhoto, false reports its path directly.
     */
    private boolean isReduction;

    /**
     * The host activity must forward its onActivityResult here. resultCode is checked only for
     * camera capture, so other cancelled results reach the same handlers.
     */
    public AvatarObtain(Activity activity, AvatarObtainCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    //通过相机
    public void getAvatarByCamera(boolean isReduction) {
        this.isReduction = isReduction;
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            ContentValues values = new ContentValues();
            // An empty row is inserted to get a content URI for the camera to write into; an
            // insert failure or a missing camera app throws here and is reported as failure.
            photoUri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            mActivity.startActivityForResult(getImageByCamera, TAKE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
            mCallback.obtainAvatarFailure();
        }
    }

    //通过文件选择器获取
    public void getAvatarFromAlbum(boolean isReduction) {
        this.isReduction = isReduction;
        String action;
        // On API 19 and later the picker returns document URIs, on older versions content URIs;
        // getAbsolutePathByUri handles both kinds.
        if (checkSDKVersion()) {
            action = Intent.ACTION_OPEN_DOCUMENT;
        } else {
            action = Intent.ACTION_GET_CONTENT;
        }
        Intent intent = new Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, GET_PHOTO_FROM_ALBUM);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PHOTO://拍照完成
                // On cancel the empty row inserted before capture is deleted so no blank image
                // entry remains.
                if (resultCode != Activity.RESULT_OK) {
                    if (photoUri != null) {
                        mActivity.getContentResolver().delete(photoUri, null, null);
                    }
                    mCallback.obtainAvatarFailure();
                    break;
                }
                handlePhotoByCamera(data);
                break;
            case CROP_PHOTO://裁剪完成
                handlePhotoByCrop(data);
                break;
            case GET_PHOTO_FROM_ALBUM://从相册选择完成
                // Some pickers return the image under EXTRA_STREAM instead of the data URI. A null
                // data intent, as on cancel, produces no callback at all.
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage == null && data.getExtras() != null) {
                        selectedImage = data.getExtras().getParcelable(Intent.EXTRA_STREAM);
                    }
                    _handleImage(data, selectedImage);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the crop output from the row zoomPhoto inserted into photoUri and reports its path. A
     * null data intent is reported as failure, while a null photoUri or cursor produces no
     * callback.
     */
    private void handlePhotoByCrop(Intent data) {
        if (data != null) {
            String crop_loacal_path;
            ContentResolver cr = mActivity.getContentResolver();

            if (photoUri != null) {
                Cursor cursor = cr.query(photoUri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    // Takes the value at column position 1 of the first row without looking up the
                    // column by name.
                    crop_loacal_path = cursor.getString(1);
                    cursor.close();
                    mCallback.obtainAvatarSuccess(crop_loacal_path);
                }
            }
        } else {
            mCallback.obtainAvatarFailure();
        }

    }

    /**
     * Tries the row inserted before capture first, then EXTRA_STREAM in the result extras. Only an
     * existing file with non-zero length goes on; an empty file is deleted and an empty path
     * produces no callback.
     */
    private void handlePhotoByCamera(Intent data) {
        String loacal_path = "";

        ContentResolver cr = mActivity.getContentResolver();

        if (photoUri != null) {
            Cursor cursor = cr.query(photoUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                loacal_path = cursor.getString(1);
                cursor.close();
            }
        }

        if (TextUtils.isEmpty(loacal_path)) {
            Bundle extras = null;
            if (data != null)
                extras = data.getExtras();
            if (extras != null) {
                Uri uri_img = (Uri) extras.getParcelable(Intent.EXTRA_STREAM);
                if (uri_img != null)
                    loacal_path = getAbsolutePathByUri(mActivity, uri_img);
            }
        }

        if (!"".equals(loacal_path)) {
            File imageFile = new File(loacal_path);
            if (imageFile.exists() && imageFile.length() > 0) {
                // Replaced with a file URI. getAbsolutePathByUri resolves it through its
                // non-document branch, which falls back to uri.getPath() when the query gives no
                // value, returning the same file path.
                photoUri = Uri.fromFile(imageFile);
                _handleImage(data, photoUri);
            } else {
                imageFile.delete();
            }
        }
    }

    private void _handleImage(Intent data, Uri uri) {
        // With isReduction the callback fires later from handlePhotoByCrop; otherwise finish
        // reports now, treating an empty path as failure.
        m_crop_before_src_img_path = getAbsolutePathByUri(mActivity, uri);
        if (m_crop_before_src_img_path != null) {
            if (isReduction) {
                zoomPhoto(Uri.fromFile(new File(m_crop_before_src_img_path)), 80);
            } else {
                finish(m_crop_before_src_img_path);
            }
        } else {
            mCallback.obtainAvatarFailure();
        }
    }

    //裁剪图片
    private void zoomPhoto(Uri uri, int size) {
        // Needs an activity that handles this crop action. The crop is fixed at a 1:1 aspect with
        // 800x800 JPEG output, written to a new MediaStore row instead of returned in the intent,
        // since return-data is false.
        Intent getImage = new Intent("com.android.camera.action.CROP");
        getImage.setDataAndType(uri, "image/*");
        getImage.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        getImage.putExtra("aspectX", 1);
        getImage.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        getImage.putExtra("outputX", 800);
        getImage.putExtra("outputY", 800);
        getImage.putExtra("return-data", false);
        getImage.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        ContentValues values = new ContentValues();
        // Overwrites photoUri, so handlePhotoByCrop reads this new row rather than the one from
        // capture.
        photoUri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        //现在intent里加入额外输出，值为刚刚新建的uri .
        getImage.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        mActivity.startActivityForResult(getImage, CROP_PHOTO);
    }

    private void finish(String path) {
        if (TextUtils.isEmpty(path)) {
            mCallback.obtainAvatarFailure();
        } else {
            mCallback.obtainAvatarSuccess(path);
        }
    }

    private String getAbsolutePathByUri(Activity activity, Uri uri) {
        String result = "";
        // A document id such as "image:42" is split on ':' and "42" is used as the MediaStore _ID;
        // an id with no ':' is used whole.
        if (checkSDKVersion() && DocumentsContract.isDocumentUri(activity, uri)) {
            String whole_selection = MediaStore.Images.Media._ID + "=?";
            String whiloId = DocumentsContract.getDocumentId(uri);
            String[] idParts = whiloId.split(":");
            String id = idParts.length > 1 ? idParts[1] : whiloId;
            String[] proj = {MediaStore.Images.Media.DATA};
            // Always looks in the external images table, so a document resolves only if its id
            // matches a row there.
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, whole_selection, new String[]{id}, null);
            int columnIndex = cursor.getColumnIndex(proj[0]);
            if (cursor.moveToFirst()) {
                result = cursor.getString(columnIndex);
            }
            cursor.close();
        } else {
            // Other URIs are queried for their own DATA column; when there is no row or the value
            // is empty, uri.getPath() is returned instead.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(uri,
                    filePathColumn, null, null, null);
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    result = cursor.getString(column_index);
                }
                if (TextUtils.isEmpty(result)) {
                    result = uri.getPath();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    public interface AvatarObtainCallback {
        void obtainAvatarSuccess(String path);

        void obtainAvatarFailure();
    }

    /**
     * 19 is KITKAT, the level that added DocumentsContract and ACTION_OPEN_DOCUMENT.
     */
    private boolean checkSDKVersion() {
        return Build.VERSION.SDK_INT >= 19;
    }

}
