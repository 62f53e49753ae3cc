/*
 * Describes one fee entry with an amount, code, date, desc, id, num, unitDesc and unitPrice.
 * ReqFinishService carries a list of these in its routerFees field. It has no ReqBaseRequest and
 * no null checks at all, and each accessor reads or writes one public field.
 */
package com.bralera.ynn.driver.bean.Req;

import org.jetbrains.annotations.Nullable;

public final class ReqRouterFees {

    /**
     * Boxed Integer, independent of num and unitPrice. Nothing here computes or checks it against
     * them, so with num 2 and unitPrice 5 any amount, or null, is kept.
     */
    public Integer amount;
    public Integer code;
    /**
     * A plain String; no date format is parsed or checked.
     */
    public String date;
    public String desc;
    public Integer id;
    /**
     * num and unitPrice are primitive ints and can't be null, unlike amount, code and id. A null
     * Integer passed to either constructor parameter throws on unboxing.
     */
    public int num;
    public String unitDesc;
    public int unitPrice;

    /**
     * Stores all eight values without checks, so null is accepted for the six reference
     * parameters.
     */
    public ReqRouterFees(@Nullable Integer amount,
                         @Nullable Integer code,
                         @Nullable String date,
                         @Nullable String desc,
                         @Nullable Integer id,
                         int num,
                         @Nullable String unitDesc,
                         int unitPrice) {
        this.amount = amount;
        this.code = code;
        this.date = date;
        this.desc = desc;
        this.id = id;
        this.num = num;
        this.unitDesc = unitDesc;
        this.unitPrice = unitPrice;
    }

    @Nullable
    public final Integer getAmount$app_release() {
        return this.amount;
    }

    public final void setAmount$app_release(@Nullable Integer amount) {
        this.amount = amount;
    }

    @Nullable
    public final Integer getCode$app_release() {
        return this.code;
    }

    public final void setCode$app_release(@Nullable Integer code) {
        this.code = code;
    }

    @Nullable
    public final String getDate$app_release() {
        return this.date;
    }

    public final void setDate$app_release(@Nullable String date) {
        this.date = date;
    }

    @Nullable
    public final String getDesc$app_release() {
        return this.desc;
    }

    public final void setDesc$app_release(@Nullable String desc) {
        this.desc = desc;
    }

    @Nullable
    public final Integer getId$app_release() {
        return this.id;
    }

    public final void setId$app_release(@Nullable Integer id) {
        this.id = id;
    }

    public final int getNum$app_release() {
        return this.num;
    }

    public final void setNum$app_release(int num) {
        this.num = num;
    }

    @Nullable
    public final String getUnitDesc$app_release() {
        return this.unitDesc;
    }

    public final void setUnitDesc$app_release(@Nullable String unitDesc) {
        this.unitDesc = unitDesc;
    }

    public final int getUnitPrice$app_release() {
        return this.unitPrice;
    }

    public final void setUnitPrice$app_release(int unitPrice) {
        this.unitPrice = unitPrice;
    }
}
