/*
 * Serializable data holder for one product. It covers listing details, location, price and
 * participation counts, winner information and two lists of image records. Each field has a plain
 * getter and setter with no checks or derived values. Counts are stored as Double, and status,
 * dates and times as unparsed strings. The image lists are stored by reference, so a caller that
 * changes a list after setting it also changes the product's list.
 */
package com.taltavel.api.base;

import java.io.Serializable;
import java.util.List;

public class DuobaoProduct implements Serializable {
    private Long location_id;// 商品本地店铺ID
    private Long cid;// 商品所属类目ID
    private Long pid;
    private String outer_id;// 用户商品商家编码
    private String title;// 商品名称
    private String sell_pt;// 商品卖点
    private String descript;// 商品描述
    private Long supplier_id;// 商品提供商编号
    private String pic_path;// 商品主图
    private String unit;// 商品单位
    private Integer periods;
    /**
     * Stored as a plain String; the four listed values are not enforced here, so any text can be
     * set.
     */
    private String status;// 商品状态，用于表达商家草稿（seller）、待审核（pending）、上架（onsell）、下架（instock）
    private String city;// 所在市
    private String district;// 所在地区
    private String address;// 所在地址
    /**
     * Integer rather than boolean, so besides 1 and 0 it can also be null when never set.
     */
    private Integer is_virtual;// 是否是虚拟商品(1->虚拟商品、0->非虚拟商品)
    /**
     * The codes stay joined in one string. This class never splits on the | separator, so a caller
     * that needs single codes has to split the string itself.
     */
    private String barcode_str;// 虚拟电子码,目前商家上传的商品电子码用编号中间用|隔开
    private String show_date;// 可使用时间段
    /**
     * price and every_price are independent; nothing here computes one from the other or from
     * total_times.
     */
    private Double price;// 价值
    private Double every_price;// 每次竞价金额
    /**
     * Counts are Double, not an integer type. For example, a total of 100.0 with 37.0 used leaves
     * 63.0, not 63, when a caller subtracts them.
     */
    private Double total_times;// 共(次)
    private Double times_used;// 已参与(次)
    /**
     * The winner fields stay null until set, and nothing ties win_userid to win_user_nick or
     * win_code.
     */
    private Long win_userid;// 中间人（中奖者）
    private String win_user_nick;// 中间人（中奖者昵称）
    private String win_code;// 幸运码
    private String win_content;// 中间语
    /**
     * win_counttime and win_end_time carry the same description but are separate fields; setting
     * one leaves the other unchanged.
     */
    private String win_counttime;// 截止日期
    private String win_end_time;// 截止日期
    /**
     * Both lists use the same DuobaoProductImg element type, so the list an image sits in is the
     * only thing that separates product pictures from detail pages.
     */
    private List<DuobaoProductImg> pres;// 商品图片
    private List<DuobaoProductImg> magazines;// 杂志（商品详情）
    /**
     * created and changed are strings; no order between them is checked.
     */
    private String created;// 创建时间
    private String changed;// 最后修改时间

    public Long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(Long location_id) {
        this.location_id = location_id;
    }

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getOuter_id() {
        return outer_id;
    }

    public void setOuter_id(String outer_id) {
        this.outer_id = outer_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSell_pt() {
        return sell_pt;
    }

    public void setSell_pt(String sell_pt) {
        this.sell_pt = sell_pt;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public Long getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(Long supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getPeriods() {
        return periods;
    }

    public void setPeriods(Integer periods) {
        this.periods = periods;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getIs_virtual() {
        return is_virtual;
    }

    public void setIs_virtual(Integer is_virtual) {
        this.is_virtual = is_virtual;
    }

    public String getBarcode_str() {
        return barcode_str;
    }

    public void setBarcode_str(String barcode_str) {
        this.barcode_str = barcode_str;
    }

    public String getShow_date() {
        return show_date;
    }

    public void setShow_date(String show_date) {
        this.show_date = show_date;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getChanged() {
        return changed;
    }

    public void setChanged(String changed) {
        this.changed = changed;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getEvery_price() {
        return every_price;
    }

    public void setEvery_price(Double every_price) {
        this.every_price = every_price;
    }

    public Double getTotal_times() {
        return total_times;
    }

    public void setTotal_times(Double total_times) {
        this.total_times = total_times;
    }

    public Double getTimes_used() {
        return times_used;
    }

    public void setTimes_used(Double times_used) {
        this.times_used = times_used;
    }

    public Long getWin_userid() {
        return win_userid;
    }

    public void setWin_userid(Long win_userid) {
        this.win_userid = win_userid;
    }

    public String getWin_user_nick() {
        return win_user_nick;
    }

    public void setWin_user_nick(String win_user_nick) {
        this.win_user_nick = win_user_nick;
    }

    public String getWin_code() {
        return win_code;
    }

    public void setWin_code(String win_code) {
        this.win_code = win_code;
    }

    public String getWin_content() {
        return win_content;
    }

    public void setWin_content(String win_content) {
        this.win_content = win_content;
    }

    public String getWin_counttime() {
        return win_counttime;
    }

    public void setWin_counttime(String win_counttime) {
        this.win_counttime = win_counttime;
    }

    public String getWin_end_time() {
        return win_end_time;
    }

    public void setWin_end_time(String win_end_time) {
        this.win_end_time = win_end_time;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it reach this product.
     */
    public List<DuobaoProductImg> getPres() {
        return pres;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show up here.
     */
    public void setPres(List<DuobaoProductImg> pres) {
        this.pres = pres;
    }

    public List<DuobaoProductImg> getMagazines() {
        return magazines;
    }

    public void setMagazines(List<DuobaoProductImg> magazines) {
        this.magazines = magazines;
    }

}
