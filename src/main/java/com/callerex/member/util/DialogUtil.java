/*
 * Shows the app's dialogs in three styles: DialogPlus sheets (content view, list or grid),
 * AlertDialogs built from inflated layouts, and DialogFragments registered under fixed tags in the
 * support FragmentManager. The showDialog and showDialogForLoaction methods choose a holder and
 * default listeners, then hand off to showOnlyContentDialog. showBuyDialog builds its sheet
 * through showBuyContentDialog, fills the product views, wires the quantity stepper and submit
 * button, and only then shows it. Fragment-based show methods pair with dismiss methods through a
 * shared tag string, and they cast the given Context to FragmentActivity. setCouponsDialog needs a
 * ConfirmOrderActivity.
 */
package com.callerex.member.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltavel.api.base.DPrizeCoupon;
import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.UserWithdrawAccnt;
import com.callerex.member.R;
import com.callerex.member.adapter.LoactionAdapter;
import com.callerex.member.adapter.MyCouponsAdapter;
import com.callerex.member.adapter.SimpleAdapter;
import com.callerex.member.common.Constant;
import com.callerex.member.view.activity.order.ConfirmOrderActivity;
import com.callerex.member.view.activity.view.IProductInfoView;
import com.callerex.member.widget.AddAndSubView;
import com.callerex.member.widget.CustomDialogFragment;
import com.callerex.member.widget.DuobaohaoDialogFragment;
import com.callerex.member.widget.FaceLiftDialog;
import com.callerex.member.widget.RabbitCustomDialog;
import com.callerex.member.widget.WithDrawAccountFragment;
import com.callerex.member.widget.dialogplus.BuyGridHolder;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.GridHolder;
import com.callerex.member.widget.dialogplus.Holder;
import com.callerex.member.widget.dialogplus.ListHolder;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.callerex.member.widget.dialogplus.OnItemClickListener;
import com.callerex.member.widget.dialogplus.ViewHolder;
import com.callerex.member.widget.photodialog.CustomDialog;
import com.callerex.member.widget.photodialog.PayDialog;
import com.callerex.member.widget.photodialog.ViewArea;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * Stateless holder of static helpers: each call builds and shows a new dialog and keeps no
 * reference in a field, so callers hold the returned dialog if they need it later.
 */
@SuppressLint("InflateParams")
public class DialogUtil {
	/**
	 * 弹出一个自定义的Dialog
	 * 
	 * @param type
	 *            0.弹出自定义布局，1.弹出ListView,其它.GridView
	 * @param str
	 *            要显示的内容
	 * @param gravity
	 *            Gravity.CENTER，Gravity.BOTTOM
	 * @param context
	 *            上下文环境 (比如，Activity.this)
	 * @param adapter
	 *            adapter对象（若是自定义Dialog传null进来就是了）
	 * @param click
	 *            自定义Dialog的事件监听接口（传null时有默认实现）
	 * @param itemClick
	 *            自定义ListView或GridView的事件监听接口（传null时有默认实现，type>0时有效）
	 */
	@SuppressWarnings("rawtypes")
	public static void showDialog(int type, String str, int gravity,
			final Context context, SimpleAdapter adapter, OnClickListener click,
			OnItemClickListener itemClick) {

		// Holder is picked from type: 0 gives a ViewHolder on R.layout.content2 carrying str; 1
		// gives a ListHolder; any other value, such as 2 or -1, gives a GridHolder built with 3.
		Holder holder;
		boolean isCancelable = true;
		switch (type) {
		case 0:
			holder = new ViewHolder(R.layout.content2, str);
			// A non-cancelable dialog also selects the branch in showOnlyContentDialog that sets
			// no adapter and no header, so for type 0 the adapter argument is ignored.
			isCancelable = false;
			break;
		case 1:
			holder = new ListHolder();
			break;
		default:
			holder = new GridHolder(3);
			break;
		}

		// Default click handling toasts only for the confirm and cancel ids, but dismisses the
		// dialog for a click on any view.
		OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(DialogPlus dialog, View view) {
				switch (view.getId()) {
				case R.id.confirm:
					Toast.makeText(context, "确定", Toast.LENGTH_LONG).show();
					break;
				case R.id.cancel:
					Toast.makeText(context, "取消", Toast.LENGTH_LONG).show();
					break;
				}
				dialog.dismiss();
			}
		};
		// A caller's listener replaces the default entirely, so it must dismiss the dialog itself
		// if it wants the dialog closed.
		if (click != null) {
			clickListener = click;
		}

		// Default item handling reads the text of R.id.text_view inside the clicked item view, so
		// item layouts need a TextView with that id; it dismisses before toasting.
		OnItemClickListener itemClickListener = new OnItemClickListener() {
			@Override
			public void onItemClick(DialogPlus dialog, Object item, View view,
					int position) {
				TextView textView = (TextView) view.findViewById(R.id.text_view);
				String clickedAppName = textView.getText().toString();
				dialog.dismiss();
				Toast.makeText(context, clickedAppName + " clicked",
						Toast.LENGTH_LONG).show();
			}
		};
		if (itemClick != null) {
			itemClickListener = itemClick;
		}

		// A null footer makes showOnlyContentDialog take its no-footer path.
		showOnlyContentDialog(holder, gravity, adapter, clickListener,
				itemClickListener, isCancelable, context, null);
	}
	/**
	 * 弹出一个展示定位地址的Dialog
	 * 
	 * @param type
	 *            0.弹出自定义布局，1.弹出ListView,其它.GridView
	 * @param str
	 *            要显示的内容（当前定位地址）
	 * @param gravity
	 *            Gravity.CENTER，Gravity.BOTTOM
	 * @param context
	 *            上下文环境 (比如，Activity.this)
	 * @param adapter
	 *            adapter对象（若是自定义Dialog传null进来就是了）
	 * @param click
	 *            自定义Dialog的事件监听接口（传null时有默认实现）
	 * @param itemClick
	 *            自定义ListView或GridView的事件监听接口（传null时有默认实现，type>0时有效）
	 */
	@SuppressWarnings("rawtypes")
	public static void showDialogForLoaction(int type, String str, int gravity,
			final Context context, LoactionAdapter adapter, OnClickListener click,
			OnItemClickListener itemClick) {

		// Same type-to-holder mapping as showDialog, except type 0 uses R.layout.content instead
		// of content2.
		Holder holder;
		boolean isCancelable = true;
		switch (type) {
		case 0:
			holder = new ViewHolder(R.layout.content, str);
			isCancelable = false;
			break;
		case 1:
			holder = new ListHolder();
			break;
		default:
			holder = new GridHolder(3);
			break;
		}

		OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(DialogPlus dialog, View view) {
				switch (view.getId()) {
				case R.id.confirm:
					Toast.makeText(context, "确定", Toast.LENGTH_LONG).show();
					break;
				case R.id.cancel:
					Toast.makeText(context, "取消", Toast.LENGTH_LONG).show();
					break;
				}
				dialog.dismiss();
			}
		};
		if (click != null) {
			clickListener = click;
		}

		OnItemClickListener itemClickListener = new OnItemClickListener() {
			@Override
			public void onItemClick(DialogPlus dialog, Object item, View view,
					int position) {
				TextView textView = (TextView) view.findViewById(R.id.text_view);
				String clickedAppName = textView.getText().toString();
				dialog.dismiss();
				Toast.makeText(context, clickedAppName + " clicked",
						Toast.LENGTH_LONG).show();
			}
		};
		if (itemClick != null) {
			itemClickListener = itemClick;
		}
		// Footer is inflated without a parent and its confirm TextView gets the prefix plus str;
		// for str "A" the text reads 使用当前定位地址：A. The footer is only attached when the dialog is
		// cancelable, that is, when type is not 0.
		View footer=LayoutInflater.from(context).inflate(R.layout.dialog_list_footer, null);
		TextView footer_bt=(TextView) footer.findViewById(R.id.confirm);
		footer_bt.setText("使用当前定位地址："+str);
		showOnlyContentDialog(holder, gravity, adapter, clickListener,
				itemClickListener, isCancelable, context, footer);
	}
	/**
	 * 创建一个只现实一个视图的dialog
	 * 
	 * @param holder
	 *            Holder的子类
	 * @param gravity
	 *            Gravity.CENTER，Gravity.BOTTOM
	 * @param adapter
	 *            adapter对象（若是自定义Dialog传null进来就是了）
	 * @param clickListener
	 *            自定义Dialog的事件监听接口
	 * @param itemClickListener
	 *            自定义ListView或GridView的事件监听接口
	 * @param isCancelable
	 *            是否可取消
	 * @param context
	 *            上下文环境 (比如，Activity.this)
	 */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	private static void showOnlyContentDialog(Holder holder, int gravity,
			BaseAdapter adapter, OnClickListener clickListener,
			OnItemClickListener itemClickListener, boolean isCancelable,
			Context context, View footer) {
		DialogPlus dialog;
		// Three builds: cancelable without footer, cancelable with footer, and non-cancelable,
		// which drops the adapter, header and footer. Each build uses setExpanded(false) and
		// passes both listeners.
		if (isCancelable) {
			if(footer==null){
				dialog = DialogPlus.newDialog(context).setContentHolder(holder)
						.setGravity(gravity).setAdapter(adapter)
						.setOnClickListener(clickListener)
						.setOnItemClickListener(itemClickListener).setExpanded(false)
						.setHeader(R.layout.dialog_list_header)
						.setCancelable(isCancelable).create();
			}else{
				dialog = DialogPlus.newDialog(context).setContentHolder(holder)
						.setGravity(gravity).setAdapter(adapter)
						.setOnClickListener(clickListener)
						.setOnItemClickListener(itemClickListener).setExpanded(false)
						.setHeader(R.layout.dialog_list_header).setFooter(footer)
						.setCancelable(isCancelable).create();
			}
			
		} else {
			// Non-cancelable path: only the content holder and listeners are set, so a ViewHolder
			// layout must carry its own buttons.
			dialog = DialogPlus.newDialog(context).setContentHolder(holder)
					.setGravity(gravity).setOnClickListener(clickListener)
					.setOnItemClickListener(itemClickListener).setExpanded(false)
					.setCancelable(isCancelable).create();
		}
		// The dialog is shown immediately; nothing is returned, so a caller can only close it from
		// inside a listener.
		dialog.show();
	}

	/**
	 * 显示优惠码页面
	 */
	public static AlertDialog showDisCodeDialog(Context context, String str,
			final Callback okClicked) {
		// OK forwards the checkbox state, the name and mobile texts and the dialog to the
		// callback, and does not dismiss. Only the close icon or the callback closes it, since
		// setCancelable(false) blocks back-press and outside-touch dismissal.
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_showdiscode, null);
		alertDialog.setView(layout);
		TextView code = (TextView) layout.findViewById(R.id.tv);
		code.setText(str);
		final EditText name = (EditText) layout.findViewById(R.id.name_et);
		final EditText mobile = (EditText) layout.findViewById(R.id.mobile_et);
		final CheckBox isSendMsg = (CheckBox) layout.findViewById(R.id.issendmsg);
		layout.findViewById(R.id.close_iv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						alertDialog.dismiss();
					}
				});

		// 确定按钮的点击事件
		layout.findViewById(R.id.dialog_ok).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// With a null callback, OK does nothing and the close icon is the only way
						// out.
						if (okClicked != null) {
							okClicked.positiveClick(isSendMsg.isChecked(), name
									.getText().toString(), mobile.getText()
									.toString(), alertDialog);
						}
					}
				});
		alertDialog.setCancelable(false);
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * Callback for the form dialogs: it receives the checkbox state, two strings and the dialog,
	 * so the implementer decides whether to dismiss after validating the input.
	 */
	public interface Callback {
		public void positiveClick(boolean isChecked, String name, String mobile,
				AlertDialog dialog);
	}

	/**
	 * Plain notice built from dialog_integral: the OK button dismisses it, and it stays cancelable
	 * by back-press because setCancelable is never called.
	 */
	public static AlertDialog showIntegraDialog(Context context) {
		final AlertDialog Dialog = new AlertDialog.Builder(context).create();
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_integral, null);
		Dialog.setView(layout);
		layout.findViewById(R.id.ok_bt).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Dialog.dismiss();
					}
				});
		Dialog.show();
		return Dialog;
	}

	/**
	 * desc is concatenated onto an empty string before display, so any value, including null,
	 * becomes text. The title view is hidden with GONE when hasTitle is false.
	 */
	public static AlertDialog showScratchDialog(Context context, String desc,
			boolean hasTitle) {
		final AlertDialog Dialog = new AlertDialog.Builder(context).create();
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_scratch, null);
		TextView title_tv = (TextView) layout.findViewById(R.id.title_tv);
		if (!hasTitle) {
			title_tv.setVisibility(View.GONE);
		}
		TextView desc_tv = (TextView) layout.findViewById(R.id.desc_tv);
		desc_tv.setText("" + desc);
		Dialog.setView(layout);
		layout.findViewById(R.id.ok_bt).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Dialog.dismiss();
					}
				});
		Dialog.show();
		return Dialog;
	}

	/**
	 * 自定义显示赠送页面
	 */
	public static AlertDialog showGiveDialog(Context context, String str,
			final Callback okClicked) {
		// The OK handler passes the mobile field's text as both the name and the mobile arguments
		// of positiveClick. The close icon dismisses, and back-press does not.
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_showgivecode, null);
		alertDialog.setView(layout);
		ImageView close_iv = (ImageView) layout.findViewById(R.id.close_iv);
		final EditText mobile = (EditText) layout.findViewById(R.id.mobile_et);
		final CheckBox isSendMsg = (CheckBox) layout.findViewById(R.id.issendmsg);
		// 确定按钮的点击事件
		layout.findViewById(R.id.dialog_ok).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (okClicked != null) {
							okClicked.positiveClick(isSendMsg.isChecked(), mobile
									.getText().toString(), mobile.getText()
									.toString(), alertDialog);
						}
					}
				});
		close_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		alertDialog.setCancelable(false);
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * Builds a non-cancelable purchase sheet for dp: image, price, stock flag, description and a
	 * quantity stepper. The submit button checks the quantity against stock before handing off to
	 * ipv.doBuy with flag and the dialog.
	 */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public static void showBuyDialog(int type, String str, int gravity,
			final Context context, SimpleAdapter adapter, final DProduct dp,
			BitmapUtils bitmapUtils, final IProductInfoView ipv,
			final int flag, OnClickListener click, OnItemClickListener itemClick) {

		BuyGridHolder holder = new BuyGridHolder(3);
		boolean isCancelable = false;
		// Default click handling only toasts on submit_but and never dismisses; the close icon
		// wired below is the dismiss path.
		OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(DialogPlus dialog, View view) {
				switch (view.getId()) {
				case R.id.submit_but:
					Toast.makeText(context, "确定", Toast.LENGTH_LONG).show();
					break;
				}
			}
		};
		if (click != null) {
			clickListener = click;
		}

		OnItemClickListener itemClickListener = new OnItemClickListener() {
			@Override
			public void onItemClick(DialogPlus dialog, Object item, View view,
					int position) {
				TextView textView = (TextView) view.findViewById(R.id.text_view);
				String clickedAppName = textView.getText().toString();
				dialog.dismiss();
				Toast.makeText(context, clickedAppName + " clicked",
						Toast.LENGTH_LONG).show();
			}
		};
		if (itemClick != null) {
			itemClickListener = itemClick;
		}
		// The sheet is created but not yet shown, so the header and footer views can be looked up
		// and filled first; show runs at the very end.
		final DialogPlus dialog = showBuyContentDialog(holder, gravity, adapter,
				clickListener, itemClickListener, isCancelable, context);

		ImageView pro_iv = (ImageView) dialog.findViewById(R.id.pro_iv);
		// The product image is resized to 180 by 180 through ViewTransformUtil before the bitmap
		// is loaded.
		ViewTransformUtil.layoutParams(pro_iv, pro_iv.getLayoutParams(), 180, 180);

		final TextView price_tv = (TextView) dialog.findViewById(R.id.price_tv);
		final TextView stock_tv = (TextView) dialog.findViewById(R.id.stock_tv);
		final TextView pro_desc = (TextView) dialog.findViewById(R.id.pro_desc);
		pro_desc.setText(dp.getDesc());
		View line1 = dialog.findViewById(R.id.line1);
		View line2 = dialog.findViewById(R.id.line2);
		TextView desc_tv = (TextView) dialog.findViewById(R.id.desc_tv);
		// adapter must be non-null here. When its data list is empty, both separator lines are
		// hidden and desc_tv is cleared.
		if (adapter.getDataSouce().size() < 1) {
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			desc_tv.setText("");
		}

		// The image URL is the product URL with Constant.IMAGE_SIZE_100 appended, loaded
		// asynchronously by xUtils BitmapUtils.
		bitmapUtils.display(pro_iv, dp.getImageurl() + Constant.IMAGE_SIZE_100);

		LinearLayout actionsub_ll = (LinearLayout) dialog
				.findViewById(R.id.actionsub_ll);
		// The stepper is added into actionsub_ll and starts at 1.
		final AddAndSubView addAndSubView = new AddAndSubView(context);
		addAndSubView.setButtonBgResource(R.drawable.bt_add, R.drawable.bt_remove);
		actionsub_ll.addView(addAndSubView);
		addAndSubView.setNum(1);
		// On each change the stepper only warns when the count exceeds stock and does not clamp
		// it. Suite stock is used when a suite is present, otherwise the product's own num.
		addAndSubView
				.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
					@Override
					public void onNumChange(View view, int num) {
						if (dp.getPsuite() != null) {
							if (num > dp.getPsuite().getNum().intValue()) {
								ToastUtil.show("库存数不足"
										+ (dp.getPsuite().getNum().intValue() + 1) + "件");
							}
						} else {
							if (num > dp.getNum().intValue()) {
								ToastUtil.show("库存数不足" + (dp.getNum().intValue() + 1) + "件");
							}
						}
					}
				});

		// A non-null stock flag is rendered as red HTML text padded with non-breaking spaces;
		// otherwise the view is cleared.
		if (dp.getStock_flag() != null) {
			stock_tv.setText(Html.fromHtml("&nbsp;<font color='red'>"
					+ dp.getStock_flag() + "</font>&nbsp;"));
		} else {
			stock_tv.setText("");
		}
		// Price priority: suite sale price, then promotion price, then base price. Suite and
		// promotion also replace the description set earlier from dp.getDesc. For example, with no
		// suite and a promotion present, the promo price and promo description are shown.
		if (dp.getPsuite() == null) {
			if (dp.getProminfo() != null) {
				price_tv.setText("￥"
						+ CommonUtil.conversionDouble(dp.getProminfo()
								.getProm_price().doubleValue()));
				pro_desc.setText(dp.getProminfo().getProm_des());
			} else {
				price_tv.setText("请选择一个规格");
				price_tv.setText("￥"
						+ CommonUtil.conversionDouble(dp.getPrice().doubleValue()));
			}
		} else {
			pro_desc.setText(dp.getPsuite().getDescript());
			price_tv.setText("￥"
					+ CommonUtil.conversionDouble(dp.getPsuite().getSale_price().doubleValue()));
		}

		ImageView close_iv = (ImageView) dialog.findViewById(R.id.close_iv);
		close_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		Button submit_but = (Button) dialog.findViewById(R.id.submit_but);
		// Flag 2 relabels the button for adding to the cart; the same flag is passed through to
		// doBuy.
		if (flag == 2) {
			submit_but.setText("加入购物车");
		}
		// Submit repeats the stock check. With stock 5, a quantity of 6 only toasts, while a
		// quantity of 5 writes 5 into dp's sale_num, mutating the caller's object, and calls
		// doBuy. Closing the dialog after a purchase is left to ipv.
		submit_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dp.getPsuite() != null) {
					if (addAndSubView.getNum() > dp.getPsuite().getNum().intValue()) {
						ToastUtil.show("库存数不足" + (dp.getPsuite().getNum().intValue() + 1)
								+ "件");
					} else {
						dp.setSale_num(addAndSubView.getNum());
						ipv.doBuy(dp, flag, dialog);
					}
				} else {
					if (addAndSubView.getNum() > dp.getNum().intValue()) {
						ToastUtil.show("库存数不足" + (dp.getNum().intValue() + 1) + "件");
					} else {
						dp.setSale_num(addAndSubView.getNum());
						ipv.doBuy(dp, flag, dialog);
					}
				}
			}
		});
		dialog.show();
	}

	/**
	 * Builds, but does not show, the purchase sheet with the buy header and footer layouts, so the
	 * caller can populate those views before showing it.
	 */
	@SuppressWarnings("deprecation")
	private static DialogPlus showBuyContentDialog(Holder holder, int gravity,
			BaseAdapter adapter, OnClickListener clickListener,
			OnItemClickListener itemClickListener, boolean isCancelable,
			Context context) {
		DialogPlus dialog = DialogPlus.newDialog(context)
				.setContentHolder(holder).setGravity(gravity).setAdapter(adapter)
				.setOnClickListener(clickListener)
				.setOnItemClickListener(itemClickListener).setExpanded(false)
				.setHeader(R.layout.dialog_buy_header)
				.setFooter(R.layout.dialog_buy_footer).setCancelable(isCancelable)
				.create();
		return dialog;
	}

	/**
	 * 显示登录页面
	 */
	public static AlertDialog showLoginDialog(Context context, String str,
			final Callback okClicked) {
		// Same shape as showGiveDialog on the dialog_showlogin layout: the mobile text is passed
		// as both strings, OK never dismisses, and only the close icon or the callback closes the
		// dialog.
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_showlogin, null);
		alertDialog.setView(layout);
		ImageView close_iv = (ImageView) layout.findViewById(R.id.close_iv);
		final EditText mobile = (EditText) layout.findViewById(R.id.mobile_et);
		final CheckBox isSendMsg = (CheckBox) layout.findViewById(R.id.issendmsg);
		// 确定按钮的点击事件
		layout.findViewById(R.id.dialog_ok).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (okClicked != null) {
							okClicked.positiveClick(isSendMsg.isChecked(), mobile
									.getText().toString(), mobile.getText()
									.toString(), alertDialog);
						}
					}
				});
		close_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		alertDialog.setCancelable(false);
		alertDialog.show();
		return alertDialog;
	}

	@SuppressLint("InflateParams")
	public static void showImg(Bitmap res, Context context) {
		@SuppressWarnings("deprecation")
		final CustomDialog.Builder b = new CustomDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog,
				null);
		ImageView close = (ImageView) view.findViewById(R.id.close_iv);
		LinearLayout ll_viewArea = (LinearLayout) view
				.findViewById(R.id.ll_viewArea);
		LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		parm.gravity = Gravity.CENTER;
		ViewArea viewArea = new ViewArea(context, res);
		ll_viewArea.addView(viewArea, parm);
		b.setView(view);
		b.show();

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				b.dismiss();
			}
		});

	}

	/**
	 * view is a layout resource id chosen by the caller and must contain the secondcode, name and
	 * address views. The dialog is cancelable.
	 */
	public static AlertDialog showCancelmDialog(Context context, int view,
			String name, String address, Bitmap bitmap) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		View layout = LayoutInflater.from(context).inflate(view, null);
		ImageView iv = (ImageView) layout.findViewById(R.id.secondcode);
		iv.setImageBitmap(bitmap);
		TextView name_tv = (TextView) layout.findViewById(R.id.name);
		name_tv.setText(name);
		TextView address_tv = (TextView) layout.findViewById(R.id.address);
		address_tv.setText(address);
		alertDialog.setView(layout);
		alertDialog.setCancelable(true);
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * Shows a FaceLiftDialog fragment under the tag "dialogFragment", which is the same tag
	 * showBoradFragment uses, so each replaces the other's earlier fragment.
	 */
	public static AlertDialog showFaceLiftDialog(Context context, int view,
			String code, Bitmap bitmap) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		FragmentTransaction mFragTransaction = ((FragmentActivity) context)
				.getSupportFragmentManager().beginTransaction();
		Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager()
				.findFragmentByTag("dialogFragment");
		// The old fragment is removed in the same transaction that DialogFragment.show commits, so
		// at most one fragment with this tag is added by these calls.
		if (fragment != null) {
			mFragTransaction.remove(fragment);
		}
		FaceLiftDialog dialogFragment = FaceLiftDialog.newInstance(context);
		dialogFragment.setDialog(code, bitmap);
		dialogFragment.show(mFragTransaction, "dialogFragment");
		return alertDialog;
	}

	@SuppressWarnings("deprecation")
	public static AlertDialog addressDialog(Context context, String str,
			final android.content.DialogInterface.OnClickListener okClicked,
			final android.content.DialogInterface.OnClickListener cancelClicked) {

		// Confirm forwards BUTTON_POSITIVE to okClicked and does not dismiss. Cancel dismisses
		// when cancelClicked is null, otherwise it forwards BUTTON_NEGATIVE and leaves dismissal
		// to that listener.
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_address, null);
		alertDialog.setView(layout);
		TextView address_tv = (TextView) layout.findViewById(R.id.address_tv);
		address_tv.setText("当前位置：" + str);
		// 确定按钮的点击事件
		layout.findViewById(R.id.confirm_bt).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (okClicked != null) {
							okClicked.onClick(alertDialog,
									DialogInterface.BUTTON_POSITIVE);
						}
					}
				});
		layout.findViewById(R.id.cancel_bt).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cancelClicked == null) {
							alertDialog.dismiss();
						} else {
							cancelClicked.onClick(alertDialog,
									DialogInterface.BUTTON_NEGATIVE);
						}
					}
				});
		alertDialog.setCancelable(false);
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * Shows str in dialog_notice; the cancel button dismisses it, and back-press is left at the
	 * default.
	 */
	public static AlertDialog noticeDialog(Context context, String str) {
		final AlertDialog Dialog = new AlertDialog.Builder(context).create();
		View layout = LayoutInflater.from(context).inflate(R.layout.dialog_notice,
				null);
		TextView tv = (TextView) layout.findViewById(R.id.tv);
		tv.setText(str);
		Dialog.setView(layout);
		layout.findViewById(R.id.dialog_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Dialog.dismiss();
					}
				});
		Dialog.show();
		return Dialog;
	}

	/**
	 * Lists the coupons in dc through MyCouponsAdapter on the item_counpons layout.
	 */
	public static AlertDialog setCouponsDialog(final Context context, String str,
			final List<DPrizeCoupon> dc) {
		final AlertDialog Dialog = new AlertDialog.Builder(context).create();
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_coupons, null);
		MyCouponsAdapter ca = new MyCouponsAdapter(context, dc,
				R.layout.item_counpons, null);
		final ListView listiv = (ListView) layout.findViewById(R.id.conupon_lv);
		listiv.setAdapter(ca);
		ca.notifyDataSetChanged();
		Dialog.setView(layout);
		Dialog.show();

		// Clicking an entry casts context to ConfirmOrderActivity, so this dialog only works from
		// that activity. It passes the coupon at the same position in dc to restCoupon, then
		// dismisses.
		listiv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ConfirmOrderActivity activity = (ConfirmOrderActivity) context;
				activity.restCoupon(dc.get(position));
				Dialog.dismiss();
			}
		});

		return Dialog;

	}

	/**
	 * Shows a CustomDialogFragment with a title, content and one button under the tag
	 * "dialogFragment", first removing any fragment already under that tag.
	 */
	public static void showBoradFragment(Context context, CharSequence title,
			CharSequence content, CharSequence button,
			View.OnClickListener onClickListener) {
		FragmentTransaction mFragTransaction = ((FragmentActivity) context)
				.getSupportFragmentManager().beginTransaction();
		Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager()
				.findFragmentByTag("dialogFragment");
		if (fragment != null) {
			mFragTransaction.remove(fragment);
		}
		CustomDialogFragment dialogFragment = CustomDialogFragment
				.newInstance(context);
		dialogFragment.setTitle(title);
		dialogFragment.setContent(content);
		dialogFragment.setButton(button, onClickListener);
		dialogFragment.show(mFragTransaction, "dialogFragment");
	}

	/**
	 * Looks up the "dialogFragment" tag and casts it to DialogFragment. It commits a removal and
	 * then dismisses; when no such fragment exists, it does nothing.
	 */
	public static void dismissBoardFragment(Context context) {
		FragmentTransaction mFragTransaction = ((FragmentActivity) context)
				.getSupportFragmentManager().beginTransaction();
		DialogFragment fragment = (DialogFragment) ((FragmentActivity) context)
				.getSupportFragmentManager().findFragmentByTag("dialogFragment");
		if (fragment != null) {
			mFragTransaction.remove(fragment).commit();
			fragment.dismiss();
		}
	}

	/** 
	 * 显示确认对话框  
	 * @param context
	 * @param content
	 * @param left
	 * @param right
	 * @param onClickListener
	 */
	public static void showRabbitCustomDialog(Context context,
			CharSequence content, CharSequence left, CharSequence right,
			DialogInterface.OnClickListener onClickListener) {
		// Uses its own tag, "rabbitdialogFragment", so this confirm dialog can sit alongside
		// fragments shown under "dialogFragment".
		FragmentTransaction mFragTransaction = ((FragmentActivity) context)
				.getSupportFragmentManager().beginTransaction();
		Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager()
				.findFragmentByTag("rabbitdialogFragment");
		if (fragment != null) {
			mFragTransaction.remove(fragment);
		}
		RabbitCustomDialog dialogFragment = RabbitCustomDialog
				.NewInewInstance(context);
		dialogFragment.setContent(content);
		dialogFragment.setButton(left, right);
		dialogFragment.setButtonListener(onClickListener);
		dialogFragment.show(mFragTransaction, "rabbitdialogFragment");
	}

	/** 
	 * dismiss 对话框  
	 * @param context
	 */
	public static void dismissRabbitFragment(Context context) {
		// Only commits a removal transaction for the rabbit tag and does not call dismiss; a
		// missing fragment is a no-op.
		FragmentTransaction mFragTransaction = ((FragmentActivity) context)
				.getSupportFragmentManager().beginTransaction();
		DialogFragment fragment = (DialogFragment) ((FragmentActivity) context)
				.getSupportFragmentManager().findFragmentByTag("rabbitdialogFragment");
		if (fragment != null) {
			mFragTransaction.remove(fragment).commit();
		}
	}

	/** 
	 * 显示夺宝号
	 * @param context
	 * @param list
	 */
	public static void showDuoBaoDialog(Context context, String[] list) {
		// Shows the DuobaohaoDialogFragment list under the "DuobaoDialog" tag, replacing any
		// fragment already there.
		FragmentTransaction mFragTransaction = ((FragmentActivity) context)
				.getSupportFragmentManager().beginTransaction();
		Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager()
				.findFragmentByTag("DuobaoDialog");
		if (fragment != null) {
			mFragTransaction.remove(fragment);
		}
		DuobaohaoDialogFragment dialogFragment = DuobaohaoDialogFragment
				.newInstance(context);
		dialogFragment.setList(list);
		dialogFragment.show(mFragTransaction, "DuobaoDialog");
	}

	/** 
	 * dismiss 对话框  
	 */
	public static void dismissDuobaoDialog(Context context) {
	    // Removal is committed first and dismiss is called after; a missing fragment is a no-op.
	    FragmentTransaction mFragTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
	    DialogFragment fragment = (DialogFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("DuobaoDialog");
	    if(fragment != null){
	        mFragTransaction.remove(fragment).commit();
	        fragment.dismiss() ;
	    }
	}
	
	/** 
	 * 显示提现帐户
	 * @param context
	 * @param list
	 */
	public static  void showTixianDialog(Context context,List<UserWithdrawAccnt> list){
		// Shows the withdrawal-account list under the "TixianDialog" tag, replacing any fragment
		// already there.
		FragmentTransaction mFragTransaction = ((FragmentActivity) context)
				.getSupportFragmentManager().beginTransaction();
		Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager()
				.findFragmentByTag("TixianDialog");
		if (fragment != null) {
			mFragTransaction.remove(fragment);
		}
		WithDrawAccountFragment dialogFragment = WithDrawAccountFragment
				.newInstance(context);
		dialogFragment.setList(list);
		dialogFragment.show(mFragTransaction, "TixianDialog");
	}
	
	/** 
	 * dismiss 对话框  
	 */
	public static void dismissTixianDialog(Context context) {
	    // Same remove-then-dismiss sequence as the other dismiss helpers, keyed on the
	    // "TixianDialog" tag.
	    FragmentTransaction mFragTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
	    DialogFragment fragment = (DialogFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("TixianDialog");
	    if(fragment != null){
	        mFragTransaction.remove(fragment).commit();
	        fragment.dismiss() ;
	    }
	}
	/**
	 * 显示支付对话框
	 * 
	 */
	public static void showPayDialog(Context context, PayDialog.Builder.PayListener payListener) {
		// The pay listener is set on the builder before create, so the created dialog is shown
		// with it already in place.
		PayDialog.Builder dialog = new PayDialog.Builder(context);
		dialog.setPayListener(payListener);
		dialog.create().show();
	}
}
