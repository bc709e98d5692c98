/*
 * Draws a finger-traced stroke as a trail of round dots and reports the stroke's midpoint when the
 * touch ends. The click listener feeds points into vertices: touchDown starts the stroke,
 * touchDragged fills gaps and appends, and touchUp clears the stroke. touchUp then passes the
 * average of the first and last point to completetUP, an empty hook for subclasses. touchDragged
 * and touchUp rely on touchDown having added at least one vertex.
 */
package com.dalsadex.braincrack.actor;

import com.dalsadex.braincrack.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

public class DrawLineActor extends Actor {

    private  Array<Vector2> vertices = new Array<Vector2>();
    private float lineWidth = 15;
    private float distance = lineWidth;
    private TextureRegion yuanRegion;

    public DrawLineActor(){
        // One texture for every line, released with the game's other assets.
        MainGame.getAssetManager().load("atlas/yuan.png", Texture.class);
        yuanRegion = new TextureRegion(MainGame.getAssetManager().<Texture>finishLoadingAsset("atlas/yuan.png"));
        yuanRegion.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        clearListeners();
        this.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // getX(float) and getY(float) return their input unchanged; subclasses override
                // them to transform touch coordinates before use.
                x = getX(x);
                y = getY(y);

                if (super.touchDown(event, x, y, pointer, button)) {
                    addVertices(x,y);
                    return true;
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                x = getX(x);
                y = getY(y);
                super.touchDragged(event, x, y, pointer);

                Vector2 vector2 = vertices.peek();
                // Gap filling runs before the new point is added, so the last recorded vertex is
                // the one the drag continues from.
                caculatePoint(vector2.x,vector2.y,x,y);
                addVertices(x,y);
            }


            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                x = getX(x);
                y = getY(y);
                super.touchUp(event, x, y, pointer, button);

                Vector2 v1 = vertices.get(0);
                Vector2 v2 = vertices.peek();

                vertices.clear();

                completetUP(event,(v1.x+v2.x)/2,(v1.y+v2.y)/2,pointer,button);
            }
        });
    }

    public float getX(float x){
        return x;
    }

    public float getY(float y){
        return y;
    }

    public void addVertices(float x, float y){
        vertices.add(new Vector2(x,y));
    }

    // 两点间距过大时递归插入中点，使线条连续
    private void caculatePoint(float x1,float y1,float x2,float y2){
        // dis is the squared gap, compared with distance (15), so points are added until
        // neighbours are under about 3.9 units apart. Example: (0,0) to (8,0) has 64 > 15, so
        // (4,0) is added, then (2,0) and (6,0). The pieces between them have gaps of 4, so
        // recursion stops.
        float dis = (x1 - x2) * (x1-x2) + (y1-y2) * (y1-y2);
        if(dis >  distance){
            float x = (x1+x2)/2;
            float y = (y1+y2)/2;

            addVertices(x,y);
            caculatePoint(x1,y1,x,y);
            caculatePoint(x2,y2,x,y);
        }
    }


    public void completetUP(InputEvent event, float x, float y, int pointer, int button) {

    }


    /**
     * Each vertex becomes a lineWidth-square dot centred on it and tinted black; parentAlpha is
     * not applied.
     */
    public void draw (Batch batch, float parentAlpha) {
        if(vertices.size > 0) {
            // A copy: the batch's own colour object changes with setColor.
            Color c = batch.getColor().cpy();
            batch.setColor(Color.BLACK);

            for (Vector2 vector2 : vertices) {
                batch.draw(yuanRegion,vector2.x-lineWidth/2,vector2.y-lineWidth/2,lineWidth,lineWidth);
            }

            batch.setColor(c);
        }
    }
}
