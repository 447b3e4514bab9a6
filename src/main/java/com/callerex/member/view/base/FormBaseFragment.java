/*
 * Shared base for the app's fragments. onCreateView inflates the subclass layout once, wires
 * injected views and helper objects, then calls the subclass hooks init and initListener in that
 * order. Subclasses must supply getLayoutId and init, and may override initListener. The fields
 * set here (context, image loader, cache, Gson, application) are only non-null after the first
 * onCreateView. Beyond setup, it offers one reusable progress dialog, activity navigation that
 * packs arguments into extras keyed by position, view visibility and text helpers, time
 * formatting, and page-view reporting to Umeng analytics on resume and pause.
 */
package com.callerex.member.view.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callerex.member.R;
import com.callerex.member.anno.MirUtil;
import com.callerex.member.application.App;
import com.callerex.member.util.CacheDataUtil;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.widget.MirDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class FormBaseFragment extends BaseFragment {

	/**
	 * Root view cached across onCreateView calls, so the layout is inflated and init runs once per
	 * fragment instance even when the fragment's view is requested again.
	 */
	private View view;

	protected Gson gson;
	protected Context mContext = null;
	protected App application;
	protected BitmapUtils bitmapUtils;
	protected CacheDataUtil cacheDataUtil;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Setup happens only on the first call; later calls return the same view with its state
		// and skip everything below.
		if (view == null) {
			// Inflated with a null parent, so the root's layout params are not resolved against
			// the container.
			view = inflater.inflate(getLayoutId(), null);
			mContext = inflater.getContext();
			bitmapUtils = new BitmapUtils(mContext);
			bitmapUtils.configDefaultLoadingImage(R.drawable.icon_defultbg);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_defultbg);
			// 组件注入
			ViewUtils.inject(this, view);
			MirUtil.init(this, inflater, view);
			// Needs an attached activity, and the cast assumes the application class is App.
			application = (App) getActivity().getApplication();
			
			// Uses the static App.mContext rather than this fragment's context.
			cacheDataUtil = CacheDataUtil.getInstance(App.mContext);
			gson = new Gson();
			// init runs before initListener, so listeners can rely on views and fields set up in
			// init.
			init();
			initListener();
		}
		return view;
	}

	/**
	 * 事件侦听
	 */
	public void initListener() {
	}

	public abstract int getLayoutId();

	/**
	 * 初始化数据
	 */
	protected abstract void init();

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Closes the progress dialog before the fragment goes away so it is not left on screen.
		dismissProgressDialog();
		super.onDestroy();
	}

	/**
	 * Shows a toast for the given object through ToastUtil, using the context captured in
	 * onCreateView.
	 */
	public void T(Object s) {
		ToastUtil.show(mContext, s);
	}


	/**
	 * Single progress dialog, created lazily and reused for the life of the fragment.
	 */
	private Dialog dialog;

	/**
	 * The message only takes effect when the dialog is first created; later calls return the
	 * existing dialog with its original message.
	 */
	protected Dialog getProgressDialog(String msg) {
		if (dialog == null) {
			dialog = new MirDialog(mContext, msg);
		}
		return dialog;
	}

	public void showProgressDialog(String msg) {
		getProgressDialog(msg).show();
	}

	/**
	 * Does nothing when no dialog was ever created or it is not showing.
	 */
	public void dismissProgressDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void goTo(Class<?> goToCls, Object... values) {
		goTo(goToCls, false, values);
	}

	/**
	 * Each argument becomes an extra keyed by its position as a string: goTo(X.class, "a", 5) puts
	 * "a" under "0" and Integer 5 under "1", and the target reads them back by those keys. The
	 * branch is picked from the runtime class, so every value must be non-null, and an unlisted
	 * type throws RuntimeException before anything starts.
	 */
	public void goTo(Class<?> goToCls, boolean finish, Object... values) {
		Intent intent = new Intent(getActivity(), goToCls);
		int i = 0;
		// 以下为填充数据
		for (Object value : values) {
			Class<?> cls = value.getClass();
			String key = String.valueOf(i);
			if (cls == String.class) {
				intent.putExtra(key, (String) value);
			} else if (cls == int.class || cls == Integer.class) {
				intent.putExtra(key, (Integer) value);
			} else if (cls == long.class || cls == Long.class) {
				intent.putExtra(key, (Long) value);
			} else if (cls == boolean.class || cls == Boolean.class) {
				intent.putExtra(key, (Boolean) value);
			} else if (value instanceof Serializable) {
				intent.putExtra(key, (Serializable) value);
			} else if (cls == float.class || cls == Float.class) {
				intent.putExtra(key, (Float) value);
			} else if (cls == double.class || cls == Double.class) {
				intent.putExtra(key, (Double) value);
			} else if (cls == char.class || cls == Character.class) {
				intent.putExtra(key, (Character) value);
			} else if (cls == Bundle.class) {
				intent.putExtra(key, (Bundle) value);
			} else {
				throw new RuntimeException("\u4e0d\u652f\u6301\u53c2\u6570\u7c7b\u578b: " + cls.getSimpleName());
			}
			i++;
		}
		startActivity(intent);
		// With finish true, the host activity is finished after the new one is launched.
		if (finish)
			getActivity().finish();
	}

	public void goToForResult(Class<?> goToCls, Object... values) {
		goToForResult(false, goToCls, values);
	}

	/**
	 * Uses the same positional extras as goTo, but starts with request code 0, so the result comes
	 * back to this fragment's onActivityResult. Note that finish comes first here, unlike goTo.
	 */
	public void goToForResult(boolean finish, Class<?> goToCls, Object... values) {
		Intent intent = new Intent(getActivity(), goToCls);
		int i = 0;
		// 以下为填充数据
		for (Object value : values) {
			Class<?> cls = value.getClass();
			String key = String.valueOf(i);
			// String,Serializable
			if (cls == String.class) {
				intent.putExtra(key, (String) value);
			} else if (value instanceof Serializable) {
				intent.putExtra(key, (Serializable) value);
				// 数组参数
			} else if (cls == int[].class) {
				intent.putExtra(key, (int[]) value);
			} else if (cls == long[].class) {
				intent.putExtra(key, (long[]) value);
			} else if (cls == boolean[].class) {
				intent.putExtra(key, (boolean[]) value);
			} else if (cls == float[].class) {
				intent.putExtra(key, (float[]) value);
			} else if (cls == double[].class) {
				intent.putExtra(key, (double[]) value);
			} else if (cls == char[].class) {
				intent.putExtra(key, (char[]) value);
			} else if (cls == String[].class) {
				intent.putExtra(key, (String[]) value);
			}
			// Bundle
			else if (cls == Bundle.class) {
				intent.putExtra(key, (Bundle) value);
			} else {
				throw new RuntimeException("不支持参数类型: " + cls.getSimpleName());
			}
			i++;
		}
		startActivityForResult(intent, 0);
		if (finish)
			getActivity().finish();
	}

	/**
	 * 取view值
	 */
	public String getViewValue(View view) {
		// Returns the displayed text of a text-bearing view, or null for any other view or a null
		// view.
		String s = null;
		if (view instanceof EditText) {
			s = ((EditText) view).getText().toString();
		} else if (view instanceof TextView) {
			s = ((TextView) view).getText().toString();
		} else if (view instanceof CheckBox) {
			s = ((CheckBox) view).getText().toString();
		} else if (view instanceof RadioButton) {
			s = ((RadioButton) view).getText().toString();
		} else if (view instanceof Button) {
			s = ((Button) view).getText().toString();
		}
		return s;
	}

	/**
	 * True for null or ""; whitespace-only text counts as non-empty.
	 */
	public static boolean isEmpty(String s) {
		if (s == null || s.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * These three visibility helpers ignore a null view instead of throwing.
	 */
	public static void VISIBLE(View view) {
		if (view != null)
			view.setVisibility(View.VISIBLE);
	}

	public static void INVISIBLE(View view) {
		if (view != null)
			view.setVisibility(View.INVISIBLE);
	}

	public static void GONE(View view) {
		if (view != null)
			view.setVisibility(View.GONE);
	}
	
	/**
	 * Returns the host activity, which is null while the fragment is not attached.
	 */
	@Override
	public Context getContext() {
		return getActivity();
	}
	
	protected String getTime() {
		// Current time as month-day hour:minute with no year, used for list refresh labels.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return sDateFormat.format(new Date());
	}
	
	/**
	 * Page start and end are reported under the concrete subclass's full class name, so each
	 * subclass counts as its own page; onPause closes the page opened here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//统计页面
		MobclickAgent.onPageStart(this.getClass().getName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}

    /**
     * Formats epoch milliseconds like getTime but in the default locale; 0 means no time and gives
     * an empty string.
     */
    public String formatDateTime(long time) {
        if (0 == time) {
            return "";
        }
        SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return mDateFormat.format(new Date(time));
    }
}
