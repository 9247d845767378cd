/*
 * Wraps one NumberPicker that shows a list of strings. The strings come either from a string-array
 * resource named in the ItemPicker XML attribute or from setItemDatas. The change listener maps
 * the picker value back to a list entry by subtracting minValue, so it works whether the range
 * starts at 1 (XML) or at 0 (setItemDatas).
 */
package com.im.vt.widget.datetimepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.im.vt.R
import com.im.vt.databinding.LayoutItemPickerBinding

class ItemPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var bind: LayoutItemPickerBinding
    private var itemArray: Array<String>? = null

    init {
        initLayout(context, attrs)
    }

    private fun initLayout(context: Context, attrs: AttributeSet?) {
        bind = LayoutItemPickerBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_item_picker, this)
        )
        val array = context.obtainStyledAttributes(attrs, R.styleable.ItemPicker)
        try {
            // Attribute index 0 holds an array name that is looked up at runtime. An unknown name
            // gives id 0, and the resulting exception is caught and printed, which leaves
            // itemArray null.
            array.getString(0)?.let {
                itemArray = resources.getStringArray(
                    resources.getIdentifier(
                        it,
                        "array",
                        context.packageName
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            array.recycle()
        }

        itemArray?.let {
            if (it.isNotEmpty()) {
                bind.npItem.minValue = 1
                bind.npItem.maxValue = it.size
                bind.npItem.displayedValues = it
            }
        }
    }
    fun setItemDatas(datas: Array<String>,value:Int=0){
        itemArray = datas
        // Clearing the displayed values before resizing keeps the previous array from being used
        // against the new range. A negative value is raised to 0.
        bind.npItem.displayedValues = null
        bind.npItem.minValue = 0
        bind.npItem.maxValue = datas.size - 1
        bind.npItem.displayedValues = datas
        bind.npItem.value = if(value < 0) 0 else value
    }
    fun setOnValueChangedListener(listener: (position: Int, item: String) -> Unit) {
        bind.npItem.setOnValueChangedListener { picker, oldVal, newVal ->
            if (bind.npItem.displayedValues != null && bind.npItem.displayedValues!!.isNotEmpty())
                // position is the raw picker value, so it is 1-based for items loaded from XML and
                // 0-based after setItemDatas.
                listener(
                    newVal,
                    bind.npItem.displayedValues!![newVal - picker.minValue]
                )
        }
    }
}
