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
     * @param file    the file being opened
     */
    public static void openFile(Context context, File file) throws IOException {

        // Create URI
        Uri uri = Uri.fromFile(file);

        // Matching uses contains on the whole path, and the first listed hit wins. So ".docx"
        // already matches ".doc", and "/a.pdf/b.txt" opens as a PDF.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Check what kind of file you are trying to open, by comparing its path with extensions.
        // The matching branch sets the intent (mime) type,
        // so Android knows what application to use to open the file
        if (file.toString().contains(".doc") || file.toString().contains(".docx")) {
            // Word document
            intent.setDataAndType(uri, "application/msword");
        } else if (file.toString().contains(".pdf")) {
            // PDF file
            intent.setDataAndType(uri, "application/pdf");
        } else if (file.toString().contains(".ppt") || file.toString().contains(".pptx")) {
            // Powerpoint file
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if (file.toString().contains(".xls") || file.toString().contains(".xlsx")) {
            // Excel file
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        } else if (file.toString().contains(".rtf")) {
            // RTF file
            intent.setDataAndType(uri, "application/rtf");
        } else if (file.toString().contains(".gif")) {
            // GIF file
            intent.setDataAndType(uri, "image/gif");
        } else if (file.toString().contains(".jpg") || file.toString().contains(".jpeg") || file.toString().contains(".png")) {
            // JPG or PNG file
            intent.setDataAndType(uri, "image/jpeg");
        } else if (file.toString().contains(".txt")) {
            // Text file
            intent.setDataAndType(uri, "text/plain");
        } else if (file.toString().contains(".odt")) {
            // Open Office file
            intent.setDataAndType(uri, "application/vnd.oasis.opendocument.text");
        } else if (file.toString().contains(".ods")) {
            // Open Office Spreadsheet
            intent.setDataAndType(uri, "application/vnd.oasis.opendocument.spreadsheet");
        } else if (file.toString().contains(".wps")) {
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
