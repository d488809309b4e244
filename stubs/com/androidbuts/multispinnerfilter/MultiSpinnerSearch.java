/*
 * Built on TextView in this stub, whereas the library's MultiSpinnerSearch is an AppCompatSpinner.
 * Spinner behaviour such as a selected position or adapter is not present here, and the dialog is
 * made from plain platform views and ids.
 */
package com.androidbuts.multispinnerfilter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Stand-in for the multispinnerfilter library's multi-select spinner with search: a TextView that
 * shows the chosen names; a tap opens a dialog with a search box (android.R.id.edit), the items
 * with checks (android.R.id.list, android.R.id.empty when none match) and the buttons OK
 * (confirm), the clear text (uncheck all) and, when enabled, select all (check every listed
 * item). Only OK closes the dialog and tells the listener; cancelling drops the changes.
 */
public class MultiSpinnerSearch extends TextView {

    private List<KeyPairBoolData> items = new ArrayList<>();
    private MultiSpinnerListener listener;
    private boolean searchEnabled = true;
    private boolean showSelectAll;
    private String searchHint = "";
    private String emptyTitle = "";
    private String clearText = "Clear";

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showDialog());
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
    }

    public void setEmptyTitle(String emptyTitle) {
        this.emptyTitle = emptyTitle;
    }

    public void setShowSelectAllButton(boolean showSelectAll) {
        this.showSelectAll = showSelectAll;
    }

    public void setClearText(String clearText) {
        this.clearText = clearText;
    }

    public void setItems(List<KeyPairBoolData> items, MultiSpinnerListener listener) {
        this.items = items;
        this.listener = listener;
        showChosen();
    }

    /** Public here (a View keeps it protected) because the app calls it on the spinner. */
    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
    }

    private void showChosen() {
        StringBuilder names = new StringBuilder();
        for (KeyPairBoolData item : items) {
            if (item.isSelected()) {
                names.append(names.length() > 0 ? ", " : "").append(item.getName());
            }
        }
        setText(names);
    }

    private void showDialog() {
        Context context = getContext();
        // checks being edited, by position in items; only OK copies them back
        boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = items.get(i).isSelected();
        }
        // positions in items of the rows listed now
        List<Integer> shown = new ArrayList<>();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                checked[shown.get(position)] = list.isItemChecked(position));

        TextView empty = new TextView(context);
        empty.setId(android.R.id.empty);
        empty.setText(emptyTitle);
        list.setEmptyView(empty);

        EditText search = new EditText(context);
        search.setId(android.R.id.edit);
        search.setHint(searchHint);
        search.setSingleLine(true);
        search.setVisibility(searchEnabled ? VISIBLE : GONE);

        Runnable filter = () -> {
            String query = search.getText().toString().trim().toLowerCase();
            shown.clear();
            adapter.clear();
            for (int i = 0; i < items.size(); i++) {
                String name = String.valueOf(items.get(i).getName());
                if (name.toLowerCase().contains(query)) {
                    shown.add(i);
                    adapter.add(name);
                }
            }
            list.clearChoices();
            for (int p = 0; p < shown.size(); p++) {
                list.setItemChecked(p, checked[shown.get(p)]);
            }
        };
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter.run();
            }
        });
        filter.run();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(empty);
        layout.addView(list);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    for (int i = 0; i < checked.length; i++) {
                        items.get(i).setSelected(checked[i]);
                    }
                    showChosen();
                    if (listener != null) {
                        listener.onItemsSelected(items);
                    }
                })
                .setNegativeButton(clearText, null);
        if (showSelectAll) {
            builder.setNeutralButton(android.R.string.selectAll, null);
        }
        AlertDialog dialog = builder.show();

        // these two change the checks but keep the dialog open
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            Arrays.fill(checked, false);
            list.clearChoices();
            adapter.notifyDataSetChanged();
        });
        if (showSelectAll) {
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> {
                for (int p = 0; p < shown.size(); p++) {
                    checked[shown.get(p)] = true;
                    list.setItemChecked(p, true);
                }
            });
        }
    }
}
