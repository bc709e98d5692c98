/*
 * Moves an actor along one of three routes of marker actors and snaps a dropped actor onto the
 * nearest route segment. Consecutive markers in a route form straight horizontal or vertical
 * segments. isSuccess tests only certain pairs: route2 from marker 1 and route3 from marker 4.
 * chooseRoute picks a route from where the start and stop flags sit, and addRunAnimation turns
 * that route into a chained move-and-rotate action. chooseRoute reads route2[1], route2[2],
 * route3[4] and route3[5], so those arrays need at least three and six markers.
 */
package com.dalsadex.braincrack.Poker;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;

public class CheckMap {

    Actor[] route1;
    Actor[] route2;
    Actor[] route3;
    /**
     * Movement speed in world units per second, used to turn segment length into action duration.
     */
    int speed = 300;

    public CheckMap(Actor[] _route1,Actor[] _route2,Actor[] _route3) {
        this.route1 = _route1;
        this.route2 = _route2;
        this.route3 = _route3;
    }

    /**
     * Returns the snapped position on the first segment, in route order, that contains the actor's
     * centre, or null when none does. Each p array holds the index one behind i, so each check
     * covers markers i-1 and i.
     */
    public Vector2 isSuccess(Actor pokerObj){
        Vector2 vector2;

        int p1[] = {0};
        for(int i = 1; i < route1.length;i++){
            vector2 = isInclude(route1[p1[0]],route1[i],pokerObj);
            if(vector2 != null){
                return vector2;
            }

            p1[0] += 1;
        }

        int p2[] = {1};
        for(int i = 2; i < route2.length;i++){
            vector2 = isInclude(route2[p2[0]],route2[i],pokerObj);
            if(vector2 != null){
                return vector2;
            }
            p2[0] += 1;
        }

        int p3[] = {4};
        for(int i = 5; i < route3.length;i++){
            vector2 = isInclude(route3[p3[0]],route3[i],pokerObj);
            if(vector2 != null){
                return vector2;
            }
            p3[0] += 1;
        }

        return null;
    }


    /**
     * Treats the pair as a horizontal segment when the markers differ more in x than in y,
     * otherwise as vertical. The centre must lie inside the first marker's band and between the
     * two markers. An edge that overruns an end snaps to that marker's centre. Example: line at
     * x=200 with width 20, line1 at x=0, and an actor 40 wide centred at 100 spans 80 to 120, so x
     * stays at 100. An actor whose left edge is -10 snaps to line1's centre.
     */
    private Vector2 isInclude(Actor line, Actor line1,Actor pokerObj){
        float distance_x = line.getX()-line1.getX();
        float distance_y = line.getY()-line1.getY();
        if(Math.abs(distance_x) > Math.abs(distance_y)){
            if(pokerObj.getY(Align.center) >= line.getY() && pokerObj.getY(Align.center) <= line.getY() + line.getHeight()){
                if(distance_x > 0){ //left
                    if(pokerObj.getX(Align.center) >= line1.getX() && pokerObj.getX(Align.center) <= line.getX() + line.getWidth()){
                        float correctX = pokerObj.getX(Align.center);
                        if(pokerObj.getX() < line1.getX()){
                            correctX = line1.getX(Align.center);
                        }else if(pokerObj.getX() + pokerObj.getWidth() > line.getX() + line.getWidth()){
                            correctX = line.getX(Align.center);
                        }
                        return new Vector2(correctX,line.getY(Align.center));
                    }
                }else{
                    if(pokerObj.getX(Align.center) >= line.getX() && pokerObj.getX(Align.center) <= line1.getX() + line1.getWidth()){
                        float correctX = pokerObj.getX(Align.center);

                        if(pokerObj.getX() < line.getX() ){
                            correctX = line.getX(Align.center);
                        }else if(pokerObj.getX() + pokerObj.getWidth() > line1.getX() + line1.getWidth()){
                            correctX = line1.getX(Align.center);
                        }

                        return new Vector2(correctX,line.getY(Align.center));
                    }
                }
            }
        }else{
            if(pokerObj.getX(Align.center) >= line.getX() && pokerObj.getX(Align.center) <= line.getX() + line.getWidth()){
                if(distance_y > 0){ //up
                    if(pokerObj.getY(Align.center) >= line1.getY() && pokerObj.getY(Align.center) <= line.getY() + line.getHeight()){
                        float correctY = pokerObj.getY(Align.center);
                        if(pokerObj.getY() < line1.getY()){
                            correctY = line1.getY(Align.center);
                        }else if(pokerObj.getY() + pokerObj.getHeight() > line.getY() + line.getHeight()){
                            correctY = line.getY(Align.center);
                        }
                        return new Vector2(line.getX(Align.center),correctY);
                    }
                }else{ //down
                    if(pokerObj.getY(Align.center) >= line.getY() && pokerObj.getY(Align.center) <= line1.getY() + line1.getHeight()){
                        float correctY = pokerObj.getY(Align.center);
                        if(pokerObj.getY() < line.getY()){
                            correctY = line.getY(Align.center);
                        }else if(pokerObj.getY() + pokerObj.getHeight() > line1.getY() + line1.getHeight()){
                            correctY = line1.getY(Align.center);
                        }
                        return new Vector2(line.getX(Align.center),correctY);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Route 1 is the default. Route 2 is chosen when either flag's centre lies in the box spanned
     * by route2[1]'s width and the y range from route2[2] up to route2[1]. Route 3 is chosen only
     * if the other flag also lies between route3[5] and route3[4] in x and within route3[5]'s
     * height. The two branches are mirror images, so swapping start and stop gives the same route.
     */
    public int chooseRoute(Actor startFlag, Actor stopFlag){
        int routId = 1;

        Actor line1 = route2[1];
        Actor line2 = route2[2];
        Actor line3 = route3[4];
        Actor line4 = route3[5];



        float s_x = startFlag.getX(Align.center);
        float s_y = startFlag.getY(Align.center);

        float d_x = stopFlag.getX(Align.center);
        float d_y = stopFlag.getY(Align.center);

        if(s_x >= line1.getX() && s_x <= line1.getX() + line1.getWidth()
                && s_y >= line2.getY() && s_y <= line1.getY()){
            routId = 2;

            if(d_x >= line4.getX() && d_x <= line3.getX()
                    && d_y >= line4.getY() && d_y <= line4.getY() + line4.getHeight()){
                routId = 3;
            }

        }else  if(d_x >= line1.getX() && d_x <= line1.getX() + line1.getWidth()
                && d_y >= line2.getY() && d_y <= line1.getY()){
            routId = 2;

            if(s_x >= line4.getX() && s_x <= line3.getX()
                    && s_y >= line4.getY() && s_y <= line4.getY() + line4.getHeight()){
                routId = 3;
            }
        }


        return routId;
    }


    public void addRunAnimation(Actor animationObj, Actor startFlag, Actor stopFlag){
        // Clearing first makes a new run replace any movement still in progress.
        animationObj.clearActions();

        int routId = chooseRoute(startFlag,stopFlag);

        if(routId == 1) {
            animationObj.addAction(getAnimation(route1));
        }else if(routId == 2) {
            animationObj.addAction(getAnimation(route2));
        }else if(routId == 3) {
            animationObj.addAction(getAnimation(route3));
        }

    }

    private SequenceAction getAnimation(final Actor[] route){
        SequenceAction sequence = Actions.sequence();
        sequence.reset();

        // Each step rotates instantly and then moves linearly to the next marker's centre.
        // Example: a 600-unit leftward step takes 600/300 = 2 s at rotation 0. Rightward uses 180,
        // upward 270 and downward 90.
        for(int i = 1; i < route.length; i++){
            float distance_x = route[i].getX() - route[i-1].getX();
            float distance_y = route[i].getY() - route[i-1].getY();

            float duration = 0;
            float rotation = 0;
            if(Math.abs(distance_x) > Math.abs(distance_y)){ // x move
                 duration = Math.abs(distance_x)/speed;
                 rotation = distance_x > 0 ? 180:0;
            }else{    // y move
                 duration = Math.abs(distance_y)/speed;
                 rotation = distance_y > 0 ? 270:90;
            }

            sequence.addAction(Actions.rotateTo(rotation));
            sequence.addAction(Actions.moveToAligned(route[i].getX(Align.center),route[i].getY(Align.center)
                    ,Align.center,duration, Interpolation.linear));
        }

        // After the final move, finish receives the last marker of the route taken.
        sequence.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                finish(route[route.length-1]);
            }
        }));

        return sequence;
    }

    /**
     * Runs when a route animation ends; it does nothing here, so subclasses override it to react
     * to arrival.
     */
    public void finish(Actor routeFlag){

    }

}
