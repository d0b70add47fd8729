/*
 * Mutable record of a name and two Int fields, with data-class equality.
 */
package ly.almujadala

data class data(var name:String,var  id:Int,var image:Int)
