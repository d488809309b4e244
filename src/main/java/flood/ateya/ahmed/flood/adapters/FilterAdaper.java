/*
 * Lists BookItems as single-text rows showing the ayah number and title, opens Details for a
 * tapped row, and supports text search through a Filter. Rows bind from and clicks read from
 * exampleList, the caller's own list. Searches run over exampleListFull, a copy taken at
 * construction, and publishResults refills exampleList in place before redrawing. Matching uses
 * each item's getnormal value, not the displayed title. Constructors may also set the static
 * surapos and draw_pos, which all instances share.
 */
package flood.ateya.ahmed.flood.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.activies.Details;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class FilterAdaper extends RecyclerView.Adapter<FilterAdaper.ExampleViewHolder> implements Filterable {

    private Context mContext;
    /**
     * Static: the last constructor that assigns it sets the value seen by every instance.
     */
    private static int surapos;
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    private DatabaseHelper dbHelper;
    /**
     * clickedDataItem and intent are fields overwritten on each click rather than values local to
     * one click.
     */
    BookItems clickedDataItem;
    private static String draw_pos;
    MDToast mdToast;
    Intent intent;

    int pos=1;

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle;

        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);



            try{
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try{
                            // NO_POSITION appears while the item is being removed or a layout pass
                            // is pending; such clicks do nothing.
                            pos = getAbsoluteAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                clickedDataItem = exampleList.get(pos);
                                intent=new Intent(view.getContext(), Details.class);
                                // Details receives the item's id, title and category under these
                                // keys, plus back set to 1.
                                intent.putExtra("bid",clickedDataItem.getId());
                                intent.putExtra("btitle",clickedDataItem.getTitle());
                                intent.putExtra("bcate",clickedDataItem.getCate());

                                intent.putExtra("back",1);
                                // Lets the start succeed from a context that is not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);



                            }
                        }catch (Exception e){}




                    }
                });
            }catch (Exception e)
            {

            }




        }
    }

    @Override
    public FilterAdaper.ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_for_details, which must contain tv_sub_adapter_tiltle.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_details, parent, false);

        FilterAdaper.ExampleViewHolder evh = new FilterAdaper.ExampleViewHolder(v);
        return evh;
    }

    @Override
    public void onBindViewHolder(FilterAdaper.ExampleViewHolder holder, int position) {

        final BookItems currentItem = exampleList.get(position);

        try{
            // For ayah 5 the row shows the number 5 between the two bracket characters, followed
            // by the trimmed title.
            holder.tv_sub_adapter_tiltle.setText(" ﴿ "+currentItem.getAyah()+" ﴾ "+
                    currentItem.getTitle().trim());

        }catch (Exception e){}

    }

    @Override
    public int getItemCount() {
        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();
            // A null or empty query returns every item from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (BookItems item : exampleListFull) {
                    // Searches getnormal rather than getTitle, so the text matched can differ from
                    // the text displayed; the lowercased, trimmed query "ab" keeps any item whose
                    // normal text contains "ab".
                    if (item.getnormal().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try{
                // Refills the caller's list object in place, then redraws all rows.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            }catch (Exception e){}

        }
    };

    /**
     * Leaves the lists and database helper unset.
     */
    public FilterAdaper() {

    }

    /**
     * Leaves the static surapos and draw_pos as earlier instances set them.
     */
    public FilterAdaper(Context context, List<BookItems> dataItems) {
        exampleList = dataItems;
        exampleListFull = new ArrayList<>(dataItems);
        mContext = context;
        draw_pos=draw_pos;
        surapos=surapos;
        dbHelper= new DatabaseHelper(context);

    }

    /**
     * Sets the shared surapos for all instances; draw_pos stays as it was.
     */
    public FilterAdaper(Context context, List<BookItems> dataItems, int surapos) {
        exampleList = dataItems;
        exampleListFull = new ArrayList<>(dataItems);
        mContext = context;
        draw_pos=draw_pos;
        this.surapos=surapos;
        dbHelper= new DatabaseHelper(context);

    }

    /**
     * Sets both static values, which then apply to every instance.
     */
    public FilterAdaper(Context context, List<BookItems> dataItems, String draw_pos, int surapos) {
        exampleList = dataItems;
        exampleListFull = new ArrayList<>(dataItems);
        mContext = context;
        this.draw_pos=draw_pos;
        this.surapos=surapos;
        dbHelper= new DatabaseHelper(context);

    }


}
