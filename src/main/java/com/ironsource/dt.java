package com.ironsource;

import android.view.View;

import com.syveza.fax.models.FaxNumber;

import app.fax.ui.AreaCodeAdapter;

/** Click listener; kind 1 is a toll-free area-code row, which picks that code. */
public final class dt implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object value;

    public dt(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        ((AreaCodeAdapter) owner).activity.onAreaCodeChosen((String) value, FaxNumber.Type.TOLLFREE);
    }
}
