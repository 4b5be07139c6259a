package com.obtavel.littleangel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ExamListAdapter extends BaseAdapter implements View.OnClickListener {

    public Resources resources;
    private Activity activity;
    private ArrayList items;
    /**
     * Static, so every instance shares one inflater, and each constructor overwrites it.
     */
    private static LayoutInflater inflater = null;
    ImageInfo currentItem = null;
    int selectedPosition = 0;

    public ExamListAdapter(Activity a, ArrayList items, Resources resource) {

        this.activity = a;
        // The caller's list is kept by reference, so changes made either way are seen by both.
        this.items = items;
        resources = resource;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Empties the list that was passed to the constructor.
     */
    public void clearItems()
    {
        items.clear();
    }

    /********* What is the size of Passed Arraylist Size ************/
    @Override
    public int getCount() {
        // An empty list reports one row, so a single "No Data" row is shown.
        if (items.size() <= 0)
            return 1;

        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the ImageInfo at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /********* Create a holder Class to contain inflated xml file elements *********/
    public static class ExamViewHolder {

        public TextView marksView;
        public TextView maxMarksView;
        public TextView subjectView;

    }

    /****
     * Depends upon data size called for each row , Create each ListView row
     ****/
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ExamViewHolder holder;

        if (convertView == null) {
            /****** Inflate exam_list_view.xml file for each row ********/
            vi = inflater.inflate(R.layout.exam_list_view, null);

            /****** View Holder Object to contain exam_list_view.xml file elements ******/

            holder = new ExamViewHolder();
            holder.subjectView = (TextView) vi.findViewById(R.id.tv_sub);
            holder.marksView = (TextView) vi.findViewById(R.id.tv_marks);
            holder.maxMarksView = (TextView) vi.findViewById(R.id.tv_max_marks);
            /************  Store the holder in the row's tag ************/
            vi.setTag(holder);
        } else
            holder = (ExamViewHolder) vi.getTag();

        // With an empty list the only position is 0: the subject column says so, the others are cleared.
        if (items.size() <= 0) {
            holder.subjectView.setText("No Data");
            holder.marksView.setText("");
            holder.maxMarksView.setText("");

        } else {

            /***** Get each Model object from Arraylist ********/
            currentItem = null;
            // Items must be ImageInfo. Title, code and page count fill the subject, marks and max
            // marks columns.
            currentItem = (ImageInfo) items.get(position);

            // Concatenating with "" turns numbers into text and null into "null".
            holder.subjectView.setText("" + currentItem.getTitle());
            holder.marksView.setText("" + currentItem.getCode());
            holder.maxMarksView.setText("" + currentItem.getPageCount());

            // A new listener is attached on every bind. Its onClick is empty.
            vi.setOnClickListener(new ExamRowClickListener(position));

        }
        return vi;
    }

    @Override
    public void onClick(View v) {
        // Only logs, and the tag is "CustomAdapter".
        Log.v("CustomAdapter", "=====Row button clicked=====");
    }

    private class ExamRowClickListener implements View.OnClickListener   // Implements OnClickListener Interface
    {

        private int position;   // Variable to hold the Position from where this object is created from.

        // Constructor to initialize values for this object
        ExamRowClickListener(int position) {
            this.position = position;

        }

        // Implement the OnClickListener callback
        @Override
        public void onClick(View v) {


        }

    }
}
