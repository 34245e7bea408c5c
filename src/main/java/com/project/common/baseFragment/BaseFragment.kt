package com.project.common.baseFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the editors' fragments that inflate their screen through a view binding. The binding
 * is made from [inflate] when the view is created and dropped with the view; the host activity is
 * kept in [_activity] while the fragment is attached. Subclasses fill the screen in
 * [onCreateView] (binding) and [onViewCreated] (binding).
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    /** The screen's binding; null before the view is created and after it is destroyed. */
    var _binding: VB? = null

    /** The host activity; null while the fragment is detached. */
    var _activity: AppCompatActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _activity = context as? AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = inflate(inflater, container, false)
        _binding = binding
        onCreateView(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.let { onViewCreated(it) }
    }

    /** Runs once the binding is inflated, before the view is handed to the fragment manager. */
    open fun onCreateView(binding: VB) {}

    /** Runs once the view is created. */
    open fun onViewCreated(binding: VB) {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        _activity = null
    }
}
