/*
 * Collects stateless helpers used across the app: date text conversions between several fixed
 * patterns, Base64 encoding of files, bitmaps and byte arrays, small text checks, location and
 * geocoding lookups, and button and dialog styling. Each date helper builds its own
 * SimpleDateFormat per call, so no formatter is shared between calls or threads. Several helpers
 * work in pairs around one pattern, such as convert01012021To01Jan2022 with
 * convert01Jan2022To01012021, and each convertMillisTo... formatter with the ...ToMillis parser of
 * the same pattern. Text that a pattern cannot read makes parse throw ParseException.
 */
package com.pelritro.parent.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Geocoder
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.pelritro.parent.R
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.io.ByteArrayOutputStream
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

fun Context.toast(message: CharSequence) =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * Registers a TextWatcher that passes the field's full text to the lambda after every edit; the
 * before and on-change hooks do nothing, and each call adds one more watcher.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(
                editable.toString()
            )
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    })
}

fun CharSequence.isValidEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}


/**
 * Produces the ddMMyyyy server form in the device time zone with US digits, e.g. the 31st of
 * January 2022 becomes "31012022".
 */
fun Date.FormatDateToServerFormat(): String {
    val df = SimpleDateFormat("ddMMyyyy", Locale.US)
    df.timeZone = TimeZone.getDefault()
    return df.format(this)
}

/**
 * Reads ddMMyyyy text as local midnight in the device zone.
 */
fun String.convertToLocalDate(): Date {
    val format: DateFormat = SimpleDateFormat("ddMMyyyy", Locale.getDefault())
    return format.parse(this)!!
}

/**
 * One formatter is reused: it parses ddMMyyyy, then applyPattern switches it to dd/MM/yy, so
 * "01022021" comes back as "01/02/21".
 */
fun String.FormatServerFormatToStandardFormat(): String {
    val strCurrentDate: String = this
    val format = SimpleDateFormat("ddMMyyyy")
    val newDate: Date = format.parse(strCurrentDate)!!

    format.applyPattern("dd/MM/yy")
    return format.format(newDate)
}

fun toInt(bool: Boolean): Int {
    return if (bool) {
        1
    } else {
        0
    }
}

fun toYesOrNo(bool: Boolean): String{
    return if (bool) {
        "Yes"
    } else {
        "No"
    }
}

/**
 * Parses ddMMyyyy and reformats with the same formatter, so "01012021" gives "01 Jan 2021", with
 * month names in the device locale.
 */
fun String.convert01012021To01Jan2022(): String{
    val df = SimpleDateFormat("ddMMyyyy")
    df.timeZone = TimeZone.getDefault()
    val date_ = df.parse(this)
    df.applyPattern("dd MMM yyyy")
    return df.format(date_!!)
}

/**
 * Reverses convert01012021To01Jan2022: "01 Jan 2021" gives "01012021"; the month abbreviation must
 * be in the device locale to parse.
 */
fun String.convert01Jan2022To01012021(): String{
    val df = SimpleDateFormat("dd MMM yyyy")
    df.timeZone = TimeZone.getDefault()
    val date_ = df.parse(this)
    df.applyPattern("ddMMyyyy")
    return df.format(date_!!)
}

fun String.convert01Jan2022ToDate(): Date {
    val df = SimpleDateFormat("dd MMM yyyy")
    df.timeZone = TimeZone.getDefault()
    return df.parse(this)!!
}

/**
 * Gives text such as "Jan 31, 2022" in the device zone.
 */
fun Date.convertToJan012022(): String {
    val df = SimpleDateFormat("MMM dd, yyyy")
    df.timeZone = TimeZone.getDefault()
    return df.format(this)
}

/**
 * Reads ddMMyyyy as midnight UTC, unlike convertToLocalDate, which uses local midnight.
 */
fun String.FormatToLocalTime(): Date {
    val sdf = SimpleDateFormat("ddMMyyyy")
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.parse(this)!!
}

fun Date.FormatToLocalTime(): String {
    val sdf = SimpleDateFormat("ddMMyyyy", Locale.US)
    sdf.timeZone = TimeZone.getDefault()
    return sdf.format(this)
}

/**
 * Same ddMMyyyy output as FormatDateToServerFormat, using the formatter's default zone.
 */
fun Date.standardFormat(): String {
    val df = SimpleDateFormat("ddMMyyyy", Locale.US)
    return df.format(this)
}

/**
 * Accepts an optional leading minus followed by one or more ASCII digits: "-12" and "007" are
 * true, while "", "-", "+1" and "1.0" are false. Only the characters are checked, not the size of
 * the number.
 */
fun String.isInt(): Boolean {
    val n = length
    if (n == 0) return false

    var i: Int
    if (this[0] == '-') {
        if (n == 1) return false
        i = 1
    } else
        i = 0
    while (i < n) {
        val ch = this[i]
        if ('0' > ch || ch > '9')
            return false

        i++
    }
    return true
}

/**
 * Reads the whole file into memory and encodes it with no line breaks; any failure, such as a
 * missing or unreadable file, yields null instead of throwing.
 */
fun File.convertPDFToBase64(): String?{
    return try{
        val bytes = readBytes()
        Base64.encodeToString(bytes, Base64.NO_WRAP)
    }catch(e: Exception){
        null
    }
}

fun String.convertToBitmapImg() :Bitmap{
    val bytes = Base64.decode(this, Base64.NO_WRAP)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}


fun Bitmap.convertToBase64(): String{
    val byteArrayOutputStream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value 100 does not change the output.
    compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)
}

fun ByteArray.convertToBase64(): String{
    return Base64.encodeToString(this, Base64.NO_WRAP)
}

// Drops the leading currency sign before parsing the amount
fun String.withoutDollarSign(): Float{
    // Exactly one character is dropped, so "$12.50" gives 12.5; an empty string leaves "" and
    // toFloat throws NumberFormatException.
    return drop(1).toFloat()
}

/**
 * Reads back the dd/MM/yy HH:mm text that convertMillisToLocalDateFormat writes, giving epoch
 * millis in the device zone.
 */
fun String.localTimeToMillis(): Long{
    val sdf = SimpleDateFormat("dd/MM/yy HH:mm")
    val date = sdf.parse(this)
    return date.time
}

/**
 * Reverses convertMillisTostandardDateFormat, giving local midnight of that day in millis.
 */
fun String.standardDateToMillis(): Long{
    val sdf = SimpleDateFormat("dd MMM yyyy")
    val date = sdf.parse(this)
    return date.time
}

/**
 * Reverses convertMillisToDocExpiryDateFormat; it expects full month names in the device locale.
 */
fun String.documentExpiryDateToMillis(): Long{
    val sdf = SimpleDateFormat("dd MMMM yyyy")
    val date = sdf.parse(this)
    return date.time
}

fun String.utcToMillis(): Long{
    // The text is read as UTC. parse ignores trailing text, so a ".SSS"
    // part is dropped.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    val date = sdf.parse(this)
    return date.time
}

/**
 * Writes the instant as UTC with milliseconds, e.g. 0 gives "1970-01-01T00:00:00.000".
 */
fun convertMillisToUTCDateFormat(millis: Long): String{
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.format(millis)
}

fun convertMillisToLocalDateFormat(millis: Long): String{
    val sdf = SimpleDateFormat("dd/MM/yy HH:mm")
    sdf.timeZone = TimeZone.getDefault()
    return sdf.format(millis)
}

/**
 * Splits a duration into whole hours and leftover minutes: 5,400,000 ms gives 1 hour and 90 − 60 =
 * 30 minutes, shown as "1:30 Hours". Minutes are not zero-padded, so 3,900,000 ms gives "1:5
 * Hours", and seconds are dropped.
 */
fun convertMillisToHoursMins(millis: Long): String {
    val hours = TimeUnit.MILLISECONDS.toHours(millis)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours)
    return String.format("%s:%s Hours", hours, minutes)
}

fun convertMillisTostandardDateFormat(millis: Long): String{
    val sdf = SimpleDateFormat("dd MMM yyyy")
    sdf.timeZone = TimeZone.getDefault()
    return sdf.format(millis)
}

fun convertMillisToDocExpiryDateFormat(millis: Long): String{
    val sdf = SimpleDateFormat("dd MMMM yyyy")
    sdf.timeZone = TimeZone.getDefault()
    return sdf.format(millis)
}

fun Context.getCurrentLocation(): LatLng?{
    val locationRequest = LocationRequest.create()
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

    var currentLatLng: LatLng? = null
    // Stores the latest reported position in currentLatLng
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            if(result.lastLocation != null){
                result.lastLocation!!.latitude
                result.lastLocation!!.longitude
                currentLatLng = LatLng(result.lastLocation!!.latitude, result.lastLocation!!.longitude)
            }
        }
    }

   // Goes on only when at least one of the fine or coarse location permissions is granted;
   // otherwise it logs and skips the wait.
   if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
       println("Location Perms denied, not sending Location info to server")
    }else{
        // Sleeps ten times for 200 ms, blocking the calling thread for about two seconds.
        var count = 0
        while(count != 10){
            Thread.sleep(200)
            count++
        }
    }



    return null
}

fun LatLng.convertToString(): String{
    return latitude.toString() + "," + longitude.toString()
}

/**
 * Reverse-geocodes to at most one result and returns its first address line; no match, or an
 * exception from the lookup such as a network failure, leaves the empty string.
 */
fun LatLng.convertToAddress(context: Context): String{
    var address = ""
    val geoCode = Geocoder(context, Locale.getDefault())
    try{
        val addresses = geoCode.getFromLocation(latitude, longitude, 1)
        if(!addresses.isNullOrEmpty()){
            address = addresses[0].getAddressLine(0)
        }
    }catch(e: Exception){
        println("Error GRPC failed getting location")
    }

    return address
}

/**
 * Greys the disabled button with a fixed light grey; the setEnable overloads restore it with black
 * or a given colour.
 */
fun Button.setDisable(){
    isEnabled = false
    setBackgroundColor(Color.LTGRAY)
}

fun Button.setEnable(){
    isEnabled = true
    setBackgroundColor(resources.getColor(R.color.black))
}

fun Button.setEnable(colour: Int){
    isEnabled = true
    setBackgroundColor(colour)
}

/**
 * The OK button has no listener, so tapping it only dismisses the dialog; a null title leaves the
 * dialog without a title.
 */
fun Context.showSimpleDialog(title: String?, message: String){
    val builder = MaterialAlertDialogBuilder(this)
    if (title != null) builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton("OK", null)
    builder.create().show()
}

// Each 'y' in the map marks an active day, starting with Sunday
fun String.convertDayMapToDays(): String{
    val daysOfWeek = arrayOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")
    var activeDays = ""

    var cnt = 0
    // Characters are read in order, so "YNYNNNN" gives "Sunday, Tuesday, " with a trailing
    // separator; 'y' and 'Y' both count, and any other character skips that day while cnt still
    // advances.
    for(day in this){
        if(day.toString().lowercase(Locale.ROOT) == "y"){
            activeDays += daysOfWeek[cnt] + ", "
        }

        cnt += 1
    }

    return activeDays
}


/**
 * Counts only uppercase 'Y', so "YyN" gives 1, while convertDayMapToDays would list two days.
 */
fun String.daysActive(): Int{
    var cnt = 0
    for(i in indices){
        if(this[i] == 'Y'){
            cnt++
        }
    }

    return cnt
}

/**
 * Hour of day from 0 to 23 in the formatter's default zone, read back from the HH text.
 */
fun Date.GetHour(): Int{
    val sdf = SimpleDateFormat("HH")
    return sdf.format(this).toInt()
}

/**
 * Reads the timestamp as UTC and prints the date in the device zone, so the day can shift:
 * "2022-01-31T23:30:00" in a UTC+2 zone gives "01 Feb 2022".
 */
fun String.formatToTimetableDate(): String{
    val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    iso.timeZone = TimeZone.getTimeZone("UTC")
    val parsedDate = iso.parse(this)
    iso.applyPattern("dd MMM yyyy")
    iso.timeZone = TimeZone.getDefault()
    return iso.format(parsedDate)
}

/**
 * Same UTC-to-local conversion as formatToTimetableDate, but with full month names, as
 * convertMillisToDocExpiryDateFormat uses.
 */
fun String.FormatToDocumentExpiry(): String{
    val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    iso.timeZone = TimeZone.getTimeZone("UTC")
    val parsedDate = iso.parse(this)
    iso.applyPattern("dd MMMM yyyy")
    iso.timeZone = TimeZone.getDefault()
    return iso.format(parsedDate)
}

/**
 * Expects HH:mm text and puts today's date from the device clock in front of it, so "14:30"
 * becomes today at 14:30 local time.
 */
fun String.convertToLocalDateTime(): Date {
    val cal = Calendar.getInstance()
    val d = cal.time
    val df1 = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    val df2 = SimpleDateFormat("HH:mm", Locale.getDefault())
    val sdf = SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault())
    val str_date = df1.format(d) + " " + this
    val date = sdf.parse(str_date)
    return date!!
}
