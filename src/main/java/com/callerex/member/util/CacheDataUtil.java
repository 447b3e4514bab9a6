/*
 * Wraps an ACache obtained for a Context. It saves strings, or objects turned into JSON with Gson,
 * under a key with a save time, and reads them back as strings. Every getInstance call creates a
 * new wrapper, so the lock belongs to one instance and guards only its construction.
 */
package com.callerex.member.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 缓存的管理工具类
 *
 */
public class CacheDataUtil {
	private String TAG = "aCache";
	private ACache aCache;
	private Gson gson;
	final Lock lock = new ReentrantLock();// 锁对象

	private CacheDataUtil(Context context) {
		lock.lock();
		try {
			aCache = ACache.get(context);
		} catch (Exception e) {

		} finally {
			lock.unlock();// 释放锁
		}

	}

	/**
	 * 获取对象实例
	 * 
	 * @param context
	 * @return
	 */
	public static CacheDataUtil getInstance(Context context) {
		return new CacheDataUtil(context);
	}

	public ACache getACache() {
		return aCache;
	}

	/**
	 * 保存数据到缓存文件
	 * 
	 * @param key
	 * @param value
	 * @param savetime
	 */
	public void saveString(String key, String value, int savetime) {
		// savetime is passed unchanged to ACache, whose meaning of the value applies.
		aCache.put(key, value, savetime);
	}

	/**
	 * A new Gson is created on each call; the gson field is never assigned.
	 */
	public void saveJson(String key, JsonObject value, int savetime) {
		Gson gson = new Gson();
		aCache.put(key, gson.toJson(value), savetime);
	}

	/**
	 * 将任意类型的对象转为json后保存到缓存文件
	 *
	 * @param key
	 * @param value
	 * @param savetime
	 */
	public <T> void saveJson(String key, T value, int savetime) {
		Gson gson = new Gson();
		aCache.put(key, gson.toJson(value), savetime);
	}

	/**
	 * 获取key对应缓存
	 * 
	 * @param key
	 * @return
	 */
	public String getStringByKey(String key) {
		return aCache.getAsString(key);
	}

	/**
	 * 清除所有缓存文件
	 */
	public void clearAllData() {
		LogsUtil.i(TAG, "清除缓存文件");
		aCache.clear();
	}
}
