// Stand-in for the host's PdfRenderer (native in Android, absent under Robolectric), registered for every run in
// src/test/resources/robolectric.properties.
package com.syveza.fax.views;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Android's PdfRenderer: pages are read and drawn with PDFBox. */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
  /**
   * The renderer this shadow belongs to, passed to each page's constructor so the page can find
   * the shared document.
   */
  @RealObject private PdfRenderer real;
  /**
   * Loaded once in the constructor, shared with every page, and closed only by close(); pages
   * never close it.
   */
  private PDDocument document;

  @Implementation
  protected void __constructor__(ParcelFileDescriptor input) throws IOException {
    // PDFBox reads the whole file from the descriptor and throws IOException if the data is not a
    // readable PDF.
    document = PDDocument.load(new FileInputStream(input.getFileDescriptor()));
  }

  @Implementation
  protected int getPageCount() {
    return document.getNumberOfPages();
  }

  @Implementation
  protected PdfRenderer.Page openPage(int index) {
    // The page constructor is not public, so it is called by reflection. Robolectric routes that
    // call to ShadowPage's constructor with the real renderer and the index.
    return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
        ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
  }

  @Implementation
  protected void close() throws IOException {
    document.close();
  }

  /** A page of the document, sized in points as Android's renderer sizes it. */
  @Implements(PdfRenderer.Page.class)
  public static class ShadowPage {
    private PDDocument document;
    private int index;
    private PDRectangle box;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
      // Takes the document from the renderer's shadow, so the page only borrows it.
      this.document = ((ShadowPdfRenderer) Shadow.extract(renderer)).document;
      this.index = index;
      // The media box is in PDF points. For a default PDFBox page it is 612 by 792, which getWidth
      // and getHeight truncate to int.
      this.box = document.getPage(index).getMediaBox();
    }

    @Implementation
    protected int getWidth() {
      return (int) box.getWidth();
    }

    @Implementation
    protected int getHeight() {
      return (int) box.getHeight();
    }

    @Implementation
    protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) throws IOException {
      // The scale is the bitmap width over the page width in points. For example, a 1224 px wide
      // bitmap on a 612 pt page gives 2.0, so the image fills the bitmap's width.
      BufferedImage image = new PDFRenderer(document).renderImage(index, destination.getWidth() / box.getWidth());
      // Clamped to both the image and the bitmap sizes, so neither getRGB nor setPixels reads or
      // writes out of bounds when rounding makes them differ.
      int width = Math.min(image.getWidth(), destination.getWidth());
      int height = Math.min(image.getHeight(), destination.getHeight());
      // getRGB returns ARGB ints row by row with a stride of width, and setPixels takes them with
      // the same stride.
      destination.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
    }

    @Implementation
    protected void close() {}
  }
}
