/*
 * Turns face-shape items into FaceShape objects, caching one per item key, and sends the chosen
 * one to the engine. The constructor only resolves the initial item; nothing reaches the engine
 * until select or applyCurrent runs.
 */
package beauty;

import entity.FaceShapeItem;

import androidx.annotation.NonNull;

import base.BaseShapeManager;

import java.util.ArrayList;
import java.util.HashMap;

import render.Engine;
import faceshape.FaceShape;
import data.ValueHolder;
import source.FaceShapeSource;

public class FaceShapeManager extends BaseShapeManager {

    public Engine engine = Engine.getInstance();
    public FaceShape current;
    /**
     * Cached shapes keep intensity changes, so selecting an item again restores its last
     * intensity, not the item's default.
     */
    public HashMap<String, FaceShape> cache = new HashMap<>();
    public ArrayList<FaceShapeItem> items;
    public int selectedIndex;

    public FaceShapeManager(int initialIndex) {
        this.items = FaceShapeSource.getItems();
        this.selectedIndex = initialIndex;
        this.current = resolve(items.get(initialIndex));
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @NonNull
    @Override
    public ArrayList<FaceShapeItem> getItems() {
        return items;
    }

    @Override
    public void select(FaceShapeItem item) {
        current = resolve(item);
        engine.setFaceShape(current);
    }

    @Override
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public void setIntensity(double value) {
        // current is null when the chosen item has no path; intensity changes are then dropped.
        if (current == null) {
            return;
        }
        current.setIntensity(value);
    }

    public void applyCurrent() {
        engine.setFaceShape(current);
    }

    /**
     * Final, so the constructor's call can never reach a subclass override. Items sharing a key
     * share one shape, whatever their paths.
     */
    public final FaceShape resolve(FaceShapeItem item) {
        if (item.getPath() == null) {
            return null;
        }
        if (cache.containsKey(item.getKey())) {
            return cache.get(item.getKey());
        }
        FaceShape shape = new FaceShape(new ValueHolder(FaceShapeSource.BUNDLE_PATH));
        shape.setData(new ValueHolder(item.getPath()));
        shape.setIntensity(item.getIntensity());
        cache.put(item.getKey(), shape);
        return shape;
    }
}
