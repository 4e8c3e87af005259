/*
 * Drives fragment navigation in the activity's main_fragment_container and keeps the toolbar back
 * arrow in step with it. The context must be a FragmentActivity; show also needs an
 * AppCompatActivity, and the toolbar methods need a MainActivity, or the casts throw
 * ClassCastException. show hides the current fragment, replaces it, pushes a back stack entry and
 * installs a back arrow. Clicking that arrow calls MainActivity.showFragment.back, which pops
 * entries and clears the arrow when it returns to the tab bar.
 */
package com.pelritro.parent.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.pelritro.parent.R
import com.pelritro.parent.view.main.MainActivity
import com.google.android.gms.maps.model.LatLng

class ShowFragment(var context: Context){
    /**
     * Holds the last fragment passed to show; reading it before any show call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var newFragment: Fragment

    /**
     * The tag comes from the fragment's toString. commit is asynchronous, so the swap happens
     * after this method returns, while the back arrow is set at once.
     */
    fun show(currentFragment: Fragment, newFragment: Fragment){
        val fm = (context as AppCompatActivity).supportFragmentManager
        val tag = newFragment.toString()
        this.newFragment = newFragment
        val transaction = fm.beginTransaction()
        transaction.hide(currentFragment)
        transaction.replace(R.id.main_fragment_container, newFragment, tag)
        transaction.addToBackStack(null)
        transaction.commit()

        setUpNavBar()
    }



    fun showWithCallback(fragment: Fragment, callback: (LatLng) -> Unit){
        val tag = fragment.toString()
        val fm = (context as FragmentActivity).supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.main_fragment_container, fragment, tag)
        // A fragment whose toString contains "HomeFragment" gets no back stack entry, so back
        // cannot return to the screen it replaced.
        if(!tag.contains("HomeFragment")){
            transaction.addToBackStack(null)
        }
        transaction.commit()

        // The callback runs right away with LatLng(0.0, 0.0), before the committed transaction has
        // executed.
        callback.invoke(LatLng(0.0, 0.0))
    }

    fun back(){
        val fManager = (context as FragmentActivity).supportFragmentManager
        val backStack = fManager.fragments
        // With fragments [A, B, C], rank 2 selects B, the one just below the top.
        var rank = 2

        if(backStack.size >= rank){
            val prevFrag = backStack[backStack.size - rank]
            println((prevFrag.id).toString())
            // The tab bar fragment is re-attached so it is rebuilt when shown again
            if(prevFrag.tag == "TABBAR"){
                // The pop runs immediately, so the detach and attach below act on the fragment
                // that is now showing.
                fManager.popBackStackImmediate()
                val transaction = fManager.beginTransaction()
                transaction.detach(prevFrag)
                transaction.attach(prevFrag)
                transaction.commit()
                clearNavBar()
            }else {
                fManager.popBackStack()
            }
        }else{
            fManager.popBackStack()
        }
    }

    fun back(fragmentTag: String){
        val fManager = (context as FragmentActivity).supportFragmentManager
        // Flags of 0 pop the entries above the one named fragmentTag and keep that entry; when no
        // entry has that name, nothing is popped.
        fManager.popBackStack(fragmentTag, 0)
    }

    fun popToRoot(){
        val fManager = (context as FragmentActivity).supportFragmentManager
        // A null name with POP_BACK_STACK_INCLUSIVE removes every back stack entry.
        fManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }



    fun clearNavBar(){
        val toolbar = (context as MainActivity).findViewById<Toolbar>(R.id.toolbar)
        toolbar?.navigationIcon = null
    }

    fun setUpNavBar(){
        val toolbar = (context as MainActivity).findViewById<Toolbar>(R.id.toolbar)
        // The arrow drawable must be a BitmapDrawable; it is scaled to 30×30 pixels and tinted
        // white.
        val b = (context.resources.getDrawable(R.drawable.ic_baseline_arrow_back_24) as BitmapDrawable).bitmap
        val drawable: Drawable? = BitmapDrawable(context.resources, Bitmap.createScaledBitmap(b, 30, 30, true))

        drawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        toolbar?.navigationIcon = drawable

        toolbar?.setNavigationOnClickListener {
            println("Back pressed")
            MainActivity.showFragment.back()
        }
    }

}
