package com.SelveRex.BettingKing.SelveRex;

import android.content.Context;
import android.widget.Toast;

public class Utilities {
 /**
  * Shows message briefly as a short toast on the given context.
  */
 public static void toast(Context context, String message){
     Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
 }
}
