// Stand-in for the XML-to-PDF library's listener (com.gkemon.XMLtoPDF, JitPack only, not on Maven
// Central): the three callbacks the app overrides.
package com.gkemon.XMLtoPDF;

import com.gkemon.XMLtoPDF.model.SuccessResponse;

public interface PdfGeneratorListener {
    void onStartPDFGeneration();

    void onFinishPDFGeneration();

    void onSuccess(SuccessResponse response);
}
