/*
 * Single callback carrying an InsuranceEntity together with the message and code that came with
 * it.
 */
package com.zallero.insurance.listener.contract;

import com.zallero.insurance.entity.InsuranceEntity;

public interface PdfUrlView {

    void onPdfURl(InsuranceEntity entity, String msg, int code);
}
