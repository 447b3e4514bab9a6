/*
 * Uploads and downloads objects in an OSS bucket through the SDK's background calls and delivers
 * each result to one registered Callback. The static block installs a global token generator and
 * default ACL before any use, and initOSS must give the SDK a context. Every transfer ends in
 * sendhandler, which packs the key, info and optional bytes into a Bundle. That Bundle is posted
 * to a Handler that calls Success for what 1 and Failure for what -1.
 */
package com.callerex.member.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.aliyun.mbaas.oss.OSSClient;
import com.aliyun.mbaas.oss.callback.GetBytesCallback;
import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.AccessControlList;
import com.aliyun.mbaas.oss.model.OSSException;
import com.aliyun.mbaas.oss.model.TokenGenerator;
import com.aliyun.mbaas.oss.storage.OSSBucket;
import com.aliyun.mbaas.oss.storage.OSSData;
import com.aliyun.mbaas.oss.storage.OSSFile;
import com.aliyun.mbaas.oss.util.OSSLog;
import com.aliyun.mbaas.oss.util.OSSToolKit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 阿里OSS上传、下载
 */
public class OSSUtil {

	private static OSSUtil ossUtil;

	private static OSSBucket sampleBucket ;

	static {
		// 注册自己的 token 生成器
		OSSClient.setGlobalDefaultTokenGenerator(new TokenGenerator() {

			@Override
			public String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders, String resource) {
				// 生成signature
				String content = httpMethod + "\n" + md5 + "\n" + type + "\n" + date + "\n" + ossHeaders + resource;
				// 根据AccessKeySecret生成真正用于请求的签名
				return OSSToolKit.generateToken("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", content);
			}
		});
		// 设置Bucket的操作权限
		OSSClient.setGlobalDefaultACL(AccessControlList.PUBLIC_READ);
	}

	private OSSUtil() {
	}

	/**
	 * Lazily creates the shared instance, whose handler and callback then serve every transfer.
	 */
	public static OSSUtil getInstance() {
		if (ossUtil == null)
			ossUtil = new OSSUtil();
		return ossUtil;
	}
	public void initOSS(Context context){
		OSSLog.enableLog(true);
		// 初始化OSSClient
		OSSClient.setApplicationContext(context);
	}

	/**
	 * 获得 OSS桶(bucket)
	 * @return OSS桶(bucket)
	 */
	public OSSBucket getBucket() {
		// Each call replaces the static bucket with a newly configured one instead of reusing it.
		// This bucket gets private access, while the static block sets public-read as the global
		// default.
		if(OSSUtil.sampleBucket!=null)
			OSSUtil.sampleBucket=null;
		OSSUtil.sampleBucket =new OSSBucket("hwcimg");
		OSSUtil.sampleBucket.setBucketHostId("oss-cn-hangzhou.aliyuncs.com");
		OSSUtil.sampleBucket.setBucketACL(AccessControlList.PRIVATE);
		OSSUtil.sampleBucket.setBucketAccessRefer("");
		return OSSUtil.sampleBucket ;
	}


	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch (msg.what) {
				case 1:
					callback.Success(bundle);
					break;
				case -1:
					callback.Failure(bundle);
					break;

			}
		}
	};

	/**
	 * 发送操作信息
	 * @param str 图片的key
	 * @param info 错误信息
	 * @param what success :1 fail ：-1
	 */
	private void sendhandler(String str,String info ,int what) {
		sendhandler(str, info, what, null);
	}

	/**
	 * Bundle keys: "key" holds the object key or url, "info" holds the error text (empty on
	 * success), and "bytes" is present only for downloads.
	 */
	private void sendhandler(String str, String info, int what, byte[] bytes) {
		Bundle data = new Bundle();
		data.putString("key",str);
		data.putString("info", info);
		if (bytes != null)
			data.putByteArray("bytes", bytes);
		Message message = new Message();
		message.what= what;
		message.setData(data);
		// Posting through the handler moves the SDK's callback results onto the handler's thread
		// before Callback runs.
		this.handler.sendMessage(message);
	}
	/**
	 * 下载图片
	 * @param bucket
	 * @param imgname
	 * @throws Exception
	 */
	public void doDownload(OSSBucket bucket ,String imgname ) throws Exception{
		OSSData ossData = new OSSData(bucket, imgname);
		// 通过callback接口方式获取byte[]类型的数据
		ossData.getInBackground(new GetBytesCallback() {
			@Override
			public void onSuccess(String url, byte[] bytes) {
				// The url and the downloaded bytes are reported.
				sendhandler(url, "", 1, bytes);
			}

			@Override
			public void onProgress(String s, int i, int i2) {

			}

			@Override
			public void onFailure(String url, OSSException error) {
				// The exception's toString becomes the "info" string passed to Failure.
				sendhandler(url, error.toString(), -1);
			}
		});
	}

	/**
	 * 发送图片byte[]
	 * @param bucket
	 * @param imgname
	 * @param bitmap
	 * @throws Exception
	 */
	public void doUpload(OSSBucket bucket ,String imgname , Bitmap bitmap) throws Exception{
		try {
			// 以imgname为key上传到bucket
			OSSData ossData2 = new OSSData(bucket, imgname);
			// 通过callback接口方式上传byte[]类型的数据
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Compresses as JPEG at quality 70 into memory before the upload starts.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
			ossData2.setData(baos.toByteArray(),"image/jpeg");
			ossData2.uploadInBackground(new SaveCallback() {

				@Override
				public void onSuccess(String objectKey) {
					sendhandler(objectKey, "", 1);
				}
				@Override
				public void onProgress(String arg0, int arg1, int arg2) {
				}
				@Override
				public void onFailure(String objectKey, OSSException e) {
					sendhandler(objectKey, e.toString(), -1);
				}
			});
			// Runs as soon as uploadInBackground returns, not when the upload ends. The bitmap is
			// recycled here, so callers must not use it afterwards.
			baos.close();
			bitmap.recycle();
		} catch (Exception e) {
			e.printStackTrace();
			// Local errors, such as a failed compression, go through the same Failure path with
			// the image name as key.
			sendhandler(imgname, e.toString(), -1);
		}
	}

	/**
	 * 文件上传到阿里云
	 * @param url  文件路径eg:sdcard/hwc/
	 * @param bucket
	 * @param imgname 图片key eg: local.png
	 * @throws Exception
	 */
	public void doUploadFile(String url,OSSBucket bucket ,String imgname ) throws Exception{
		OSSFile file = new OSSFile(bucket, imgname);
		// 设置图片上传的路径
		file.setUploadFilePath(url, "image/png");
		// 通过callback接口方式上传文件
		file.uploadInBackground(new SaveCallback() {
			@Override
			public void onSuccess(String objectKey) {
				sendhandler(objectKey, "", 1);
			}

			@Override
			public void onProgress(String s, int i, int i2) {

			}

			@Override
			public void onFailure(String objectKey, OSSException e) {
				sendhandler(objectKey, e.toString(), -1);
			}
		});
	}
	/**
	 * One callback is shared by all transfers, so registering a new one also redirects results of
	 * transfers still running.
	 */
	private Callback callback;

	public interface Callback{
		void Success(Bundle bundle);
		void Failure(Bundle bundle);
	}

	public void registerCallback(Callback callback){
		this.callback = callback;
	}

	/**
	 * Resolves a picked image Uri to a file path through the Activity's managedQuery on the DATA
	 * column. The context must be an Activity, or the cast throws ClassCastException.
	 */
	public String getPath(Intent data,Context context){
		String imgPath= null;
		ContentResolver resolver = context.getContentResolver();
		try {
			Uri originalUri = data.getData();
			// The decoded bitmap is not kept. An IOException from this call makes the method
			// return null.
			MediaStore.Images.Media.getBitmap(resolver, originalUri);
			String[] proj = {MediaStore.Images.Media.DATA};
			Activity sca = (Activity) context;
			Cursor cursor = sca.managedQuery(originalUri, proj, null, null, null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			// Only the first row's path is read.
			cursor.moveToFirst();
			imgPath = cursor.getString(column_index);
		} catch (IOException e) {
		}
		return imgPath;
	}

}
