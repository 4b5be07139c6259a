package com.obtavel.littleangel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

class FileOpener {

    /**
     * Open a file from the file system using an intent.
     *
     * @param context the app or activity context
     * @param url     the file being opened
     */
    public static void openFile(Context context, File url) throws IOException {

        // Create URI
        Uri uri = Uri.fromFile(url);

        // Matching uses contains on the whole path, and the first listed hit wins. So ".docx"
        // already matches ".doc", and "/a.pdf/b.txt" opens as a PDF.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Check what kind of file you are trying to open, by comparing the url with extensions.
        // The matching branch sets the intent (mime) type,
        // so Android knows what application to use to open the file
        if (url.toString().contains(".doc") || url.toString().contains(".docx")) {
            // Word document
            intent.setDataAndType(uri, "application/msword");
        } else if (url.toString().contains(".pdf")) {
            // PDF file
            intent.setDataAndType(uri, "application/pdf");
        } else if (url.toString().contains(".ppt") || url.toString().contains(".pptx")) {
            // Powerpoint file
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if (url.toString().contains(".xls") || url.toString().contains(".xlsx")) {
            // Excel file
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        } else if (url.toString().contains(".rtf")) {
            // RTF file
            intent.setDataAndType(uri, "application/rtf");
        } else if (url.toString().contains(".gif")) {
            // GIF file
            intent.setDataAndType(uri, "image/gif");
        } else if (url.toString().contains(".jpg") || url.toString().contains(".jpeg") || url.toString().contains(".png")) {
            // JPG or PNG file
            intent.setDataAndType(uri, "image/jpeg");
        } else if (url.toString().contains(".txt")) {
            // Text file
            intent.setDataAndType(uri, "text/plain");
        } else if (url.toString().contains(".odt")) {
            // Open Office file
            intent.setDataAndType(uri, "application/vnd.oasis.opendocument.text");
        } else if (url.toString().contains(".ods")) {
            // Open Office Spreadsheet
            intent.setDataAndType(uri, "application/vnd.oasis.opendocument.spreadsheet");
        } else if (url.toString().contains(".wps")) {
            // WPS Document
            intent.setDataAndType(uri, "application/vnd.ms-works");
        } else {
            // Any other extension gets a wildcard type, so the system offers every viewer. If no
            // app can open the file, startActivity throws ActivityNotFoundException.
            intent.setDataAndType(uri, "*/*");
        }

        // NEW_TASK is required when context is not an Activity, e.g. the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Start the intent
        context.startActivity(intent);
    }
}
