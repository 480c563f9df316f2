package com.SelveRex.BettingKing.SelveRex;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class Utilities {
 /**
  * Shows message briefly as a short toast on the given context.
  */
 public static void toast(Context context, String message){
     Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
 }

 /**
  * Shows message in a dialog with an OK button that closes it.
  */
 public static void alert(Context context, String message){
     new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
 }
}
