/*
 * Shows the document-import instructions with a back label and a title; its one button only closes
 * the screen.
 */
package com.syveza.fax.views;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.syveza.fax.R;

import app.util.AppUtils;

public class ImportInstruction extends AppCompatActivity {
	public static final int defaultState = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_import_instruction);
		AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
				R.id.toolbar_title, R.string.import_documents, null, null);
		
		Button gotoSafariButton = findViewById(R.id.import_instruction_button);
		// Finishing returns to the screen that opened this one.
		gotoSafariButton.setOnClickListener(view -> ImportInstruction.this.finish());
	}
}
