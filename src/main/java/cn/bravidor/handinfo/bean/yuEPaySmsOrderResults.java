/*
 * Carries the current user's SMS top-up order query result on top of BaseResults: a list of order
 * entries plus one payment order id and an int pay status.
 */
package cn.bravidor.handinfo.bean;

import java.util.List;

/*
*获取当前用户短信充值订单信息
* */
public class yuEPaySmsOrderResults extends BaseResults {

	private List<smsOrderInfo> Lists; //充值订单详情
	private String PayMibeNiaOrderid;
	/**
	 * Int field, so it reads as 0 until setPayStatus is called.
	 */
	private int PayStatus;

	public List<smsOrderInfo> getLists() {
		return Lists;
	}

	public String getPayMibeNiaOrderid() {
		return PayMibeNiaOrderid;
	}

	public int getPayStatus() {
		return PayStatus;
	}

	public void setLists(List<smsOrderInfo> lists) {
		Lists = lists;
	}

	public void setPayMibeNiaOrderid(String payMibeNiaOrderid) {
		PayMibeNiaOrderid = payMibeNiaOrderid;
	}

	public void setPayStatus(int payStatus) {
		PayStatus = payStatus;
	}

	@Override
	public String toString() {
		// Prints only PayStatus and the list, leaving PayMibeNiaOrderid out; the list part comes
		// from List.toString, which calls each smsOrderInfo's toString in turn.
		return "yuEPaySmsOrderResults{" +
			"payStatus=" + PayStatus +
			", list=" + Lists +
			'}';
	}

	/**
	 * Inner class, not static: every order entry holds a reference to an enclosing
	 * yuEPaySmsOrderResults, and code outside it must build one as results.new smsOrderInfo().
	 */
	public class smsOrderInfo{
		private String orderid ;
		private String mibeNiaOrderid;
		private String  usermobile ;
		private String createtime ;
		private String  howmuch;
		private String  smsid ;
		private String date ;
		private int status;

		public String getCreatetime() {
			return createtime;
		}

		public String getDate() {
			return date;
		}

		public String getMibeNiaOrderid() {
			return mibeNiaOrderid;
		}

		public String getHowmuch() {
			return howmuch;
		}

		public String getOrderid() {
			return orderid;
		}

		public String getSmsid() {
			return smsid;
		}

		public int getStatus() {
			return status;
		}

		public String getUsermobile() {
			return usermobile;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setMibeNiaOrderid(String mibeNiaOrderid) {
			this.mibeNiaOrderid = mibeNiaOrderid;
		}

		public void setHowmuch(String howmuch) {
			this.howmuch = howmuch;
		}

		public void setOrderid(String orderid) {
			this.orderid = orderid;
		}

		public void setSmsid(String smsid) {
			this.smsid = smsid;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setUsermobile(String usermobile) {
			this.usermobile = usermobile;
		}

		@Override
		public String toString() {
			// String fields are wrapped in single quotes and a null one prints as 'null', while
			// status, an int, prints bare and defaults to 0.
			return "smsOrderInfo{" +
				"orderid='" + orderid + '\'' +
				", mibeNiaOrderid='" + mibeNiaOrderid + '\'' +
				", usermobile='" + usermobile + '\'' +
				", createtime='" + createtime + '\'' +
				", howmuch='" + howmuch + '\'' +
				", smsid='" + smsid + '\'' +
				", date='" + date + '\'' +
				", status=" + status +
				'}';
		}
	}
}
