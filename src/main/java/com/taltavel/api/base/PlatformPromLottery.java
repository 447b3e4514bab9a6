/*
 * Data holder for one promotion activity, combining its descriptive and timing fields with two
 * lists of prize records. Getters and setters pass values through unchanged, and the lists are
 * kept by reference rather than copied.
 */
package com.taltavel.api.base;

import java.util.List;

public class PlatformPromLottery {
    private String prom_code;// 活动编码
    private String prom_descript;// 活动名称
    private String prom_cat;
    private String remark;// 备注
    /**
     * Begin and end are unparsed strings; nothing here checks that the end follows the beginning
     * or compares either one to the current time.
     */
    private String prom_begin;// 活动开始
    private String prom_end;// 活动结束
    /**
     * Primitive int, so an activity whose count was never set reads 0, which cannot be told apart
     * from having no times left. The other numeric fields here are Integer and read null instead.
     */
    private int remain_times;// 活动剩余次数
    private String pic_url;// 活动页图片
    private String status;// 状态
    /**
     * Both flags are Integer, not boolean, and their comments describe related region-store
     * conditions; this class only stores them and interprets neither.
     */
    private Integer buy_point;// 是否是区域店
    private Integer iscanbuy;// 是否是区域店用户购买条件
    /**
     * prizes and awards are separate lists, and both are null until set.
     */
    private List<PlatformPrize> prizes;// 参与奖
    private List<PlatformPromAwards> awards;// 中奖

    public Integer getIscanbuy() {
        return iscanbuy;
    }

    public void setIscanbuy(Integer iscanbuy) {
        this.iscanbuy = iscanbuy;
    }

    public Integer getBuy_point() {
        return buy_point;
    }

    public void setBuy_point(Integer buy_point) {
        this.buy_point = buy_point;
    }

    public String getProm_code() {
        return prom_code;
    }

    public void setProm_code(String prom_code) {
        this.prom_code = prom_code;
    }

    public String getProm_descript() {
        return prom_descript;
    }

    public void setProm_descript(String prom_descript) {
        this.prom_descript = prom_descript;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProm_begin() {
        return prom_begin;
    }

    public void setProm_begin(String prom_begin) {
        this.prom_begin = prom_begin;
    }

    public String getProm_end() {
        return prom_end;
    }

    public void setProm_end(String prom_end) {
        this.prom_end = prom_end;
    }

    public int getRemain_times() {
        return remain_times;
    }

    public void setRemain_times(int remain_times) {
        this.remain_times = remain_times;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getProm_cat() {
        return prom_cat;
    }

    public void setProm_cat(String prom_cat) {
        this.prom_cat = prom_cat;
    }

    public List<PlatformPrize> getPrizes() {
        return prizes;
    }

    public void setPrizes(List<PlatformPrize> prizes) {
        this.prizes = prizes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PlatformPromAwards> getAwards() {
        return awards;
    }

    public void setAwards(List<PlatformPromAwards> awards) {
        this.awards = awards;
    }

}
