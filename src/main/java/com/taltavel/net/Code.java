/*
 * Lists request outcomes, each carrying a display message that toString returns. message and
 * result can be changed after creation, and because enum constants are shared, a change is seen by
 * every user of that constant.
 */
package com.taltavel.net;

/**
 * 返回状体枚举 OK-成功； ERROR-失败 ; ENCODE_ERROR编码错误;
 */
public enum Code {
	OK("请求成功！"), TIME_OUT("加载超时"), NET_ERROR("网络错误"), REQUEST_FAILURE(
			"服务器异常"), NO_INTERNET("当前网络不可用"), ENCODE_ERROR("编码错误"), DATA_ERROR(
			"数据转化错误"), CANCEL("请求被取消"), ERROR("服务器繁忙，请稍后再试"), START(
			"开始请求！"), FINISH("结束请求！");
	/**
	 * 错误信息
	 */
	String message;
	String result=null;

	private Code(String msg) {
		this.message = msg;
	}

	public void setMsg(String msg) {
		message = msg;
	}
	
	
	 public String getResult(){
		 return result;
	 }
	 
	 public void setResult(String ret){
		 result=ret;
	 }

	@Override
	public String toString() {

		return message;
	}
}
