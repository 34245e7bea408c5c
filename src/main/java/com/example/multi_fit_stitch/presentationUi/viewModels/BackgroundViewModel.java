/*
 * Holds the state for background editing as Kotlin StateFlows that a screen can collect. The
 * constructor seeds every flow: the current background starts as BackgroundState.None, the
 * eye-dropper and pick-color flows start null, and fixed palettes of gradients and solid colors
 * are built once. Edits go through updateEyeDropperColor, which first calls startEditing so the
 * state before the first change is kept in initialBackgroundState. Pick-color toggling is a
 * separate flow that never touches that snapshot.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels;

import android.graphics.Color;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.project.common.model.GradientItem;
import com.project.common.states.BackgroundState;
import com.project.common.states.MultiFitStitchViewState;

import java.util.List;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.CollectionsKt;

public final class BackgroundViewModel extends ViewModel {

    /**
     * Snapshot of the background taken by startEditing the first time editing begins; it stays
     * null until then.
     */
    public BackgroundState initialBackgroundState;
    /**
     * Guards startEditing so only the first call records the snapshot. Nothing in this class sets
     * it back to false.
     */
    public boolean isEditing;
    public final MutableStateFlow<MultiFitStitchViewState> _backgroundStateUpdatesFlow;
    /** The panel's tick (BackgroundTick) and cross (Back), read by the editor. */
    public final StateFlow<MultiFitStitchViewState> backgroundStateUpdatesFlow;
    public final MutableStateFlow<BackgroundState> _backgroundState;
    /**
     * This is the same object as _backgroundState, not a read-only wrapper, so anyone holding this
     * field can also call setValue on it.
     */
    public final MutableStateFlow<BackgroundState> backgroundState;
    public final MutableStateFlow<Integer> _eyeDropperProgress;
    /**
     * Read-only wrapper over _eyeDropperProgress. Collectors see null until the underlying flow is
     * written.
     */
    public final StateFlow<Integer> eyeDropperProgress;
    public final MutableStateFlow<Boolean> _pickColorEnable;
    /**
     * Read-only view of _pickColorEnable. It holds null until updatePickColorEnabledOrDisabled
     * receives a non-null value.
     */
    public final StateFlow<Boolean> pickColorEnable;
    public final StateFlow<Integer> eyeDropperState;
    public final MutableStateFlow<Integer> _currentColor;
    /**
     * The colour last picked with the eye dropper (white until then); the colour panel's swatch
     * and bars follow it.
     */
    public final StateFlow<Integer> currentColor;
    public final MutableStateFlow<List<GradientItem>> gradients;
    public final MutableStateFlow<List<String>> colors;
    public final MutableStateFlow<Integer> _selectedPosition;
    public final MutableStateFlow<Integer> selectedPosition;

    public BackgroundViewModel() {
        this._backgroundStateUpdatesFlow = StateFlowKt.MutableStateFlow((MultiFitStitchViewState) MultiFitStitchViewState.Back);
        this.backgroundStateUpdatesFlow = FlowKt.asStateFlow(this._backgroundStateUpdatesFlow);
        this._backgroundState = StateFlowKt.MutableStateFlow((BackgroundState) BackgroundState.None);
        this.backgroundState = this._backgroundState;
        this._eyeDropperProgress = StateFlowKt.MutableStateFlow(null);
        this.eyeDropperProgress = FlowKt.asStateFlow(this._eyeDropperProgress);
        this._pickColorEnable = StateFlowKt.MutableStateFlow(null);
        this.pickColorEnable = FlowKt.asStateFlow(this._pickColorEnable);
        // The backing flow lives only in this local variable, so eyeDropperState is its sole
        // reference and it starts at null.
        MutableStateFlow<Integer> eyeDropperStateFlow = StateFlowKt.MutableStateFlow(null);
        this.eyeDropperState = FlowKt.asStateFlow(eyeDropperStateFlow);
        this._currentColor = StateFlowKt.MutableStateFlow((Integer) Color.WHITE);
        this.currentColor = FlowKt.asStateFlow(this._currentColor);

        // Thirty-one two-stop gradients. Color.parseColor turns each "#RRGGBB" string into an
        // opaque ARGB int during construction, so a malformed entry would throw
        // IllegalArgumentException when the view model is created.
        this.gradients = StateFlowKt.MutableStateFlow(
                CollectionsKt.listOf(new GradientItem[]{
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#00F260")), Integer.valueOf(Color.parseColor("#0575E6"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#6a11cb")), Integer.valueOf(Color.parseColor("#2575fc"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#ff6a00")), Integer.valueOf(Color.parseColor("#ee0979"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#f46b45")), Integer.valueOf(Color.parseColor("#eea849"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#e1eec3")), Integer.valueOf(Color.parseColor("#f05053"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#00C9FF")), Integer.valueOf(Color.parseColor("#92FE9D"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#fc466b")), Integer.valueOf(Color.parseColor("#3f5efb"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#654ea3")), Integer.valueOf(Color.parseColor("#eaafc8"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#ff9a9e")), Integer.valueOf(Color.parseColor("#fad0c4"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#a1c4fd")), Integer.valueOf(Color.parseColor("#c2e9fb"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#d4fc79")), Integer.valueOf(Color.parseColor("#96e6a1"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#fbc2eb")), Integer.valueOf(Color.parseColor("#a6c1ee"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#ffdde1")), Integer.valueOf(Color.parseColor("#ee9ca7"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#B24592")), Integer.valueOf(Color.parseColor("#F15F79"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#3a1c71")), Integer.valueOf(Color.parseColor("#d76d77"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#21D4FD")), Integer.valueOf(Color.parseColor("#B721FF"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#c0c0aa")), Integer.valueOf(Color.parseColor("#1cefff"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#2af598")), Integer.valueOf(Color.parseColor("#009efd"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#fc4a1a")), Integer.valueOf(Color.parseColor("#f7b733"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#fbd3e9")), Integer.valueOf(Color.parseColor("#bb377d"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#e53935")), Integer.valueOf(Color.parseColor("#e35d5b"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#dce35b")), Integer.valueOf(Color.parseColor("#45b649"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#0f2027")), Integer.valueOf(Color.parseColor("#203a43"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#7b4397")), Integer.valueOf(Color.parseColor("#dc2430"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#ad5389")), Integer.valueOf(Color.parseColor("#3c1053"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#b24592")), Integer.valueOf(Color.parseColor("#f15f79"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#43cea2")), Integer.valueOf(Color.parseColor("#185a9d"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#FDC830")), Integer.valueOf(Color.parseColor("#F37335"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#4A00E0")), Integer.valueOf(Color.parseColor("#8E2DE2"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#00d2ff")), Integer.valueOf(Color.parseColor("#928DAB"))})),
                        new GradientItem(CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#00bf8f")), Integer.valueOf(Color.parseColor("#001510"))}))
                })
        );
        // Twenty-nine solid colors kept as hex strings rather than parsed ints, so code that reads
        // this list has to parse each entry itself.
        this.colors = StateFlowKt.MutableStateFlow(CollectionsKt.listOf(new String[]{
                "#EFEFE6",
            "#000000",
            "#FCD4D8",
            "#BE6A44",
            "#F06583",
            "#CA3226",
            "#FFB002",
            "#93C2A0",
            "#84BCD0",
            "#C5E1F7",
            "#6188C8",
            "#113A8C",
            "#1D1F59",
            "#363537",
            "#1C191F",
            "#9E9D8D",
            "#3C2115",
            "#CEAB85",
            "#EFE7DB",
            "#A293CA",
            "#CEBCDB",
            "#F8BAA0",
            "#F08833",
            "#F4A03B",
            "#FBF519",
            "#D4CD5E",
            "#8FB68F",
            "#42552C",
            "#4B665F"
                }));
        // Starts at -1, which matches no index in either the gradient list or the color list.
        this._selectedPosition = StateFlowKt.MutableStateFlow((Integer) (-1));
        // Exposes the same mutable flow object as _selectedPosition.
        this.selectedPosition = this._selectedPosition;
    }

    /**
     * Records the background as it stands before the first edit. Example: with the state at None,
     * startEditing stores None and sets isEditing. A later updateEyeDropperColor(5) changes the
     * state to EyeDropper(5), and calling startEditing again leaves the stored None untouched.
     */
    public final void startEditing() {
        Log.d("BackgroundViewModel", "startEditing: ");
        Log.d("BackgroundViewModel", "startEditing: isEditing " + this.isEditing);
        if (!this.isEditing) {
            this.initialBackgroundState = this._backgroundState.getValue();
            this.isEditing = true;
        }
    }

    public final void updateEyeDropperColor(Integer num) {
        // This runs before the null check, so even a null color starts editing and takes the
        // snapshot, while the background itself stays unchanged.
        startEditing();
        if (num != null) {
            int intValue = num.intValue();
            Log.d("BackgroundViewModel", "updateBackGroundColor: EyeDropper " + num + " ");
            // Writing a new EyeDropper object replaces whatever BackgroundState was current in the
            // single state flow.
            this._backgroundState.setValue(new BackgroundState.EyeDropper(intValue));
            this._currentColor.setValue(intValue);
        }
    }

    /**
     * A null argument is ignored and the previous value stays. StateFlow does not re-emit when the
     * new Boolean equals the current one, so repeated identical calls notify no collector.
     */
    public final void updatePickColorEnabledOrDisabled(Boolean bool) {
        if (bool != null) {
            boolean booleanValue = bool.booleanValue();
            this._pickColorEnable.setValue(Boolean.valueOf(booleanValue));
        }
    }

}
