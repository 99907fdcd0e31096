// Stand-in for the XML-to-PDF library (com.gkemon.XMLtoPDF, JitPack only, not on Maven Central): the
// builder steps the app calls. It draws the given view into a bitmap and writes it as the one page of
// a real PDF file (the image embedded as JPEG), <folder>/<name>.pdf under the app's own external files
// folder, which needs no permission. Android's PdfDocument is not used: its drawing is native code,
// which the JVM test runtime lacks. Opening the PDF afterwards is left to the app's listener, which
// opens its own copy.
package com.gkemon.XMLtoPDF;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.gkemon.XMLtoPDF.model.SuccessResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
            boolean written;
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(pdf(view, pageSize));
                written = true;
            } catch (IOException e) {
                written = false;
            }
            listener.onFinishPDFGeneration();
            if (written) listener.onSuccess(new SuccessResponse(file));
        }
    }

    /** One page with the view at the top, laid out at the page's width and its whole height (shrunk to fit). */
    static byte[] pdf(View view, PageSize page) {
        view.measure(View.MeasureSpec.makeMeasureSpec(page.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        view.requestLayout(); // back to its on-screen size at the next layout pass
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        float scale = Math.min(1f, Math.min((float) page.width / w, (float) page.height / h));
        String content = String.format(Locale.ROOT, "q %.2f 0 0 %.2f 0 %.2f cm /Im0 Do Q",
                w * scale, h * scale, page.height - h * scale);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        offsets.add(out.size());
        write(out, "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        offsets.add(out.size());
        write(out, "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n");
        offsets.add(out.size());
        write(out, "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 " + page.width + " " + page.height
                + "] /Resources << /XObject << /Im0 4 0 R >> >> /Contents 5 0 R >> endobj\n");
        offsets.add(out.size());
        write(out, "4 0 obj << /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.size()
                + " >>\nstream\n");
        out.write(jpeg.toByteArray(), 0, jpeg.size());
        write(out, "\nendstream endobj\n");
        offsets.add(out.size());
        write(out, "5 0 obj << /Length " + content.length() + " >>\nstream\n" + content + "\nendstream endobj\n");
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int offset : offsets) table.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        table.append("trailer << /Size 6 /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
