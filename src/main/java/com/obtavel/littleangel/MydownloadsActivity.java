/*
 * Lists files from a "Notice Downloads" folder on external storage and opens the one the user
 * taps. When started with a FILEPATH extra, it shows only the most recently modified entry and
 * wires the all-downloads button to a StorageSetupClickListener. Without extras, it hides that
 * button and lists every visible, readable entry, newest first. Both listing methods rebuild
 * displayNames and filePaths together, so a row's position is also the index of its path. Tapping
 * a folder lists its contents, and tapping a file hands it to FileOpener.
 */
package com.obtavel.littleangel;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MydownloadsActivity extends ListActivity{

	/**
	 * Row labels, kept index-aligned with filePaths for onListItemClick.
	 */
	private List<String> displayNames=null;
	
	private List<String> filePaths=null;
	
	/**
	 * The FILEPATH extra, or "No Path" when the activity starts without extras.
	 */
	private String filePath;
	
	private String lastModifiedText;
	
	private List<String> rootEntries=null;
	
	Date lastModifiedDate;
	
	String downloadRoot;
	
	Button allDownloadButton;
	
	TextView pathView;
	
	/**
	 * Shows only the newest entry of dirPath, plus navigation rows when dirPath is below the
	 * download root.
	 */
	private void listDirectory(String dirPath){
		
		pathView.setText("Current Downloaded");
		
		displayNames=new ArrayList<String>();
		filePaths=new ArrayList<String>();
		rootEntries=new ArrayList<String>();
		
		
		File f=new File(dirPath);
		
        // listFiles returns null when dirPath is not a readable directory, and Arrays.sort then
        // throws a NullPointerException. An empty folder makes files[0] below throw
        // ArrayIndexOutOfBoundsException. Under onCreate, both are caught and shown as "NO Files
        // Downloaded".
        File[] files=f.listFiles();
        
        // The newest file sorts first, so files[0] is the most recent entry.
        Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
		
		lastModifiedDate = new Date(f.lastModified());
		
		lastModifiedText = lastModifiedDate.toString();
        
        // Below the root, the list starts with two rows: the root path itself and "../", which
        // points to the parent folder. Both also go into filePaths to keep the positions aligned.
        if(!dirPath.equals(downloadRoot)) {
        	displayNames.add(downloadRoot);
        	
        	filePaths.add(downloadRoot);
        	
        	rootEntries.add(downloadRoot);
        	
        	displayNames.add("../");
        	
        	filePaths.add(f.getParent());
          }

        // Only the first entry of the sorted listing is shown
        File file=files[0];
        
        String path = file.getPath();
        
        System.out.println("========== files==========="+path);
        
        System.out.println("==========get files==========="+filePath);
        
        if(path.toString().equals(filePath.toString())){
        // A hidden or unreadable newest entry adds no row, which leaves only the navigation rows,
        // if any.
        if(!file.isHidden() && file.canRead()) {
        	filePaths.add(path);
        	
            if(!file.isDirectory()){
            	
            		System.out.println("==========get files ===========");
            			
                	displayNames.add(file.getName());
                	
            }
            else{
            	
                   displayNames.add(file.getName() + "/");
                   
            }
         }
        }
        else{
        	if(!file.isHidden() && file.canRead()) {
	        	filePaths.add(path);
	        	if(!file.isDirectory()){
	        		displayNames.add(file.getName());
	        	}
	            else{
	            	displayNames.add(file.getName() + "/");
	            }
        	}
        }
        
        ArrayAdapter<String> directoryList
        = new ArrayAdapter<String>(this,
          R.layout.row, R.id.rowtext, displayNames);
        setListAdapter(directoryList);

	}
	
	/**
	 * Lists every visible, readable entry of dirPath, newest first, behind the same navigation
	 * rows used by listDirectory.
	 */
	final void listAllDownloads(String dirPath){
		
		pathView.setText("All Downloads");
	
		displayNames=new ArrayList<String>();
		
		filePaths=new ArrayList<String>();
		
		rootEntries=new ArrayList<String>();
		
		File f=new File(dirPath);
		
        File[] files=f.listFiles();
		
        Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        
		lastModifiedDate = new Date(f.lastModified());
		
		lastModifiedText = lastModifiedDate.toString();
        
        if(!dirPath.equals(downloadRoot)) {
        	
        	displayNames.add(downloadRoot);
        	
        	filePaths.add(downloadRoot);
        	
        	rootEntries.add(downloadRoot);
        	
        	displayNames.add("../");
        	
        	filePaths.add(f.getParent());
          }

        
        for(int i=0; i < files.length; i++) {
        	  File file=files[i];
        	  
        	  String path = file.getPath();
        	  
        	  System.out.println("========== files==========="+path);
        	  
        	  // Skipped entries are left out of both lists together, so label and path indexes
        	  // stay matched.
        	  if(!file.isHidden() && file.canRead()){
        		  filePaths.add(path);
                  // A trailing "/" marks folders in the label only; the stored path has none.
                  if(file.isDirectory()){
					
				displayNames.add(file.getName() + "/");
				
			}
			else {
				
				displayNames.add(file.getName());
				
			}
        	  }
          }
        
        ArrayAdapter<String> directoryList
        = new ArrayAdapter<String>(this,
          R.layout.row, R.id.rowtext, displayNames);
        setListAdapter(directoryList);

	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_mydownloads);
        
        Bundle extras = getIntent().getExtras();
        
        allDownloadButton = (Button) findViewById(R.id.allDownload);
       
        try{

		if(extras != null)
		{
			filePath=(String) extras.get("FILEPATH");
			
			System.out.println("===================path :==========="+filePath);
			
		   pathView = (TextView)findViewById(R.id.path);
		   
		      // Both branches use the same root, and the listing methods compare against it to
		      // decide whether to add navigation rows.
		      downloadRoot = Environment.getExternalStorageDirectory()+"/"+ "Notice Downloads";
		      
		      // Installs a VM policy with no checks enabled, which replaces any policy already
		      // set.
		      StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		      
		      StrictMode.setVmPolicy(builder.build()); 
		        
		      listDirectory(downloadRoot);
		      
		   // This listener is only set in the FILEPATH branch; the other branch hides the button.
		   allDownloadButton.setOnClickListener(new StorageSetupClickListener(this));
		}
		else{
			
			filePath = "No Path";
			
			System.out.println("===================path :==========="+filePath);
			
			pathView = (TextView)findViewById(R.id.path);
			
			allDownloadButton.setVisibility(View.GONE);
			
			downloadRoot = Environment.getExternalStorageDirectory()+"/"+ "Notice Downloads";
			
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		      
		      StrictMode.setVmPolicy(builder.build()); 
		        
		      listAllDownloads(downloadRoot);
		}
        
        }catch(NullPointerException | ArrayIndexOutOfBoundsException e){
        	
        	Toast.makeText(this, "NO Files Downloaded", Toast.LENGTH_LONG).show();
        }

    }
	
	@Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Valid because each listing adds paths in the same order as the labels shown.
        File file = new File(filePaths.get(position));
        
        lastModifiedDate = new Date(file.lastModified());
		
		lastModifiedText = lastModifiedDate.toString();
        
        if (file.isDirectory()) {
            if (file.canRead()) {
            	// Readable folders always open with the full listing, never the newest-only view,
            	// and this call sits outside onCreate's catch.
            	listAllDownloads(filePaths.get(position));
            	
            } else {
                new AlertDialog.Builder(this)
                        .setIcon(R.drawable.ic_launcher)
                        .setTitle("[" + file.getName() + "] folder can't be read!")
                        .setPositiveButton("OK", null).show();
            }
        } else {
        	String filePath = file.getPath();
	
            try {
				
            	// Opens the file through FileOpener with the application context; an IOException
            	// is only logged.
            	FileOpener.openFile(getApplicationContext(), new File(filePath));
				
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
    }
	
}
