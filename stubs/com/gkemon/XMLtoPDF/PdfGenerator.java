// Stand-in for the XML-to-PDF library (com.gkemon.XMLtoPDF, JitPack only, not on Maven Central): the
// builder steps the app calls, writing the given view into a real one-page PDF through Android's
// PdfDocument, in <folder>/<name>.pdf under the app's own external files folder (no permission needed).
// Opening the PDF afterwards is left to the app's listener, which opens its own copy.
package com.gkemon.XMLtoPDF;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.view.View;

import com.gkemon.XMLtoPDF.model.SuccessResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PdfGenerator {

    public enum PageSize {
        A4(595, 842);

        final int width, height;

        PageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Context context;
        private View view;
        private PageSize pageSize = PageSize.A4;
        private String fileName, folderName;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder fromViewSource() {
            return this;
        }

        public Builder fromView(View view) {
            this.view = view;
            return this;
        }

        public Builder setPageSize(PageSize pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setFolderName(String folderName) {
            this.folderName = folderName;
            return this;
        }

        public Builder openPDFafterGeneration(boolean open) {
            return this;
        }

        /** Writes the PDF and reports it; on a write failure onSuccess is not called. */
        public void build(PdfGeneratorListener listener) {
            listener.onStartPDFGeneration();
            File folder = new File(context.getExternalFilesDir(null), folderName);
            folder.mkdirs();
            File file = new File(folder, fileName + ".pdf");
            PdfDocument document = new PdfDocument();
            PdfDocument.Page page = document.startPage(
                    new PdfDocument.PageInfo.Builder(pageSize.width, pageSize.height, 1).create());
            // The view is drawn at its laid-out size, scaled down to the page width if wider.
            float scale = view.getWidth() > pageSize.width ? (float) pageSize.width / view.getWidth() : 1f;
            page.getCanvas().scale(scale, scale);
            view.draw(page.getCanvas());
            document.finishPage(page);
            boolean written;
            try (FileOutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
                written = true;
            } catch (IOException e) {
                written = false;
            } finally {
                document.close();
            }
            listener.onFinishPDFGeneration();
            if (written) listener.onSuccess(new SuccessResponse(file));
        }
    }
}
