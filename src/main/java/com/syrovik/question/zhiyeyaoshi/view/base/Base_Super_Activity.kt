/*
 * Base for binding-backed activities: onCreate shows the subclass's binding root and only then
 * calls initData, so binding is ready there.
 */
package com.syrovik.question.zhiyeyaoshi.view.base

import android.app.Activity
import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class Base_Super_Activity<VB : ViewBinding> : Activity() {
    lateinit var binding: VB

    abstract fun setLayoutViewBinding(): VB

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setLayoutViewBinding()
        setContentView(binding.root)
        initData()
    }

    fun initTitleBar(title: String, showBack: Boolean, showRight: Boolean) {
        setTitle(title)
        actionBar?.setDisplayHomeAsUpEnabled(showBack)
    }

    /**
     * Returns true, so the default up navigation is skipped; onBack decides what happens.
     */
    override fun onNavigateUp() = true.also { onBack() }

    open fun onBack() {}
}
