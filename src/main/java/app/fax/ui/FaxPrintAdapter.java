/*
 * Hands an already-rendered file at filePath to the Android print framework. onLayout checks for
 * cancellation and that the file exists, then reports document-type info and marks the content as
 * changed. onWrite copies the file's raw bytes into the print destination in 1 KB chunks and
 * reports all pages written. Neither step inspects or converts the file.
 */
package app.fax.ui;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FaxPrintAdapter extends PrintDocumentAdapter {
	public final String filePath;

	public FaxPrintAdapter(String filePath) {
		this.filePath = filePath;
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onLayout(PrintAttributes oldAttr, PrintAttributes newAttr, CancellationSignal cancellationSignal,
		LayoutResultCallback callback, Bundle extra) {

		if (cancellationSignal.isCanceled()) {
			callback.onLayoutCancelled();
			return;
		}
		File pdfFile = new File(filePath);
		// A missing file fails layout, so printing stops before onWrite is reached.
		if (!pdfFile.exists()) {
			callback.onLayoutFailed("文档页数为0");
			return;
		} else {
			// 传递当前的文档信息
			PrintDocumentInfo info = new PrintDocumentInfo.Builder("name")
				// 文档内容类型，例如是图片或者文档
				.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
				.build();
			// Passing true marks the content as changed, so the framework asks for a fresh write.
			callback.onLayoutFinished(info, true);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination,
		CancellationSignal cancellationSignal, WriteResultCallback callback) {
		// Cancellation is checked only once, before copying; a cancel during the copy is not seen.
		if (cancellationSignal.isCanceled()) {
			callback.onWriteCancelled();
			return;
		}
		InputStream input = null;
		OutputStream output = null;
		try {
			input = new FileInputStream(filePath);
			output = new FileOutputStream(destination.getFileDescriptor());

			byte[] buf = new byte[1024];
			int bytesRead;

			// read returns -1 at end of stream, and the loop also stops on a zero-length read.
			while ((bytesRead = input.read(buf)) > 0) {
				output.write(buf, 0, bytesRead);
			}

			// ALL_PAGES is reported whatever pageRanges asked for, since the whole file is copied.
			callback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});
		} catch (Exception e) {
			// Any exception, including a file removed since layout, ends in onWriteFailed with its
			// message.
			e.printStackTrace();
			callback.onWriteFailed(e.getMessage());
		} finally {
			// Each stream is closed in its own try, so a failure closing output still lets input
			// close.
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}
