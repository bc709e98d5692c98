/*
 * Shows a paged level-select grid of twelve tiles per page that the player moves by dragging,
 * flicking or tapping the arrow buttons. The constructor builds the stage from an editor layout.
 * show() then lays out the tiles, attaches the listeners and jumps to the page of the player's
 * furthest level. Every page move ends in setGroupPos, which sets or animates the tile group's X
 * to the page's rest position. While a move runs, the flags isComplete, isShow and isTouch block
 * further arrow and drag input. Tapping an unlocked tile sets Var.CUR_LEVEL and switches to
 * "GameScreen".
 */
package com.dalsadex.braincrack.screen;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.LevelActor;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.actor.TextureActor;
import com.dalsadex.braincrack.actor.TouchMaskActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.GaussianBlurGroup;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.dialog.DialogBase;
import com.dalsadex.braincrack.dialog.DialogComingSoon;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.qs.ui.ManagerUIEditor;

public class LevelScreen extends BaseScreen {
	/**
	 * Entry 0 is the back button, entries 1 to 4 are template images whose drawables feed every
	 * LevelActor, and entries 5 and 6 are the left and right page arrows.
	 */
	private String[] name = {
		"back",
		"yuanjiaojuxing_1_kaobei__1",
		"yuanjiaojuxing_1_kaobei_",
		"suozi",
		"zu_3",
		"tuceng_9",
		"tuceng_9_kaobei",
		"1"

	};

	/**
	 * Filled from name[1] to name[4] in initUI, so it must be built before setLevelActor creates
	 * any tile.
	 */
	private Drawable[] drawables = new Drawable[4];
	/**
	 * One-based page number, kept between 1 and pageCount by ShowCurrentPage and the drag
	 * handlers.
	 */
	private int pageIndex = 1;
	private Label pageNum;
	private Actor leftActor, rightActor;
	public GaussianBlurGroup uiGroup;
	private float actorX, actorY;
	private Group scrollPaneGroup;
	/**
	 * Set on touch-down and cleared only by a tap or by the end of the snap animation, so a second
	 * finger cannot start a drag mid-move.
	 */
	private boolean isTouch = false;
	private float startX, finishx;
	private int rePageIndex;
	/**
	 * True once setPageLeft or setPageRight finds the page range the group's X lies in; touchUp
	 * then skips the short-flick rule.
	 */
	private boolean pageChange = false;
	/**
	 * Twelve levels per page fit in floor(N/12)+1 pages, which equals ceil((N+1)/12) because of the
	 * extra tile after the last level. For example, N = 36 gives 37 tiles on 4 pages.
	 */
	private int pageCount = Var.LEVEL_COUNT / 12 + 1;
	/**
	 * Blocks ShowCurrentPage while a page move is still running; setGroupPos clears it.
	 */
	private boolean isComplete = false;
	private float  offsetX;
	private float groupY;
	/**
	 * Used twice: it shifts the page ranges in setPageLeft and setPageRight, and it caps how far
	 * one pan event may move the group.
	 */
	private float offset = MainGame.width / 3.5f;
	/**
	 * Makes setGroupPos ignore repeat calls until the current move resets it.
	 */
	private boolean isShow = false;
	public LevelScreen(MainGame g) {
		super(g);
		TAG = LevelScreen.class.getSimpleName();
		stage = new Stage(g.getViewport(),g.getPolygonSpriteBatch());
		Log.d(TAG, "great stage!!");
		MainGame.getAsset().loadDialog("xuanguan");
		scene = ((ManagerUIEditor)asset.assetManager.get("atlas/ui/csd/xuanguan.json")).createGroup();
		scene.setPosition(-Var.X, -Var.Y);
		maskActor = null;
		maskActor = new TouchMaskActor(MainGame.getAsset().baiDiRegion);
		stage.addActor(maskActor);
		stage.addActor(scene);
		start();
	}

	/**
	 * Clears to white before each frame, then advances and draws the stage.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (stage != null) {
			stage.act();
		}
		if (stage != null) {
			stage.draw();
		}
	}

	/**
	 * The saved furthest level picks the start page, unless it is past the last level, in which
	 * case the current level is used.
	 */
	@Override
	public void show() {
		initUI();
		uiAddListener();
		int level;
		if (Var.HIS_LEVEL > Var.LEVEL_COUNT) {
            level = Var.CUR_LEVEL;
        } else {
			level = Var.HIS_LEVEL;
		}
		// pages to advance from the first page to reach the level's page
		int pageToShow = level % 12 == 0 ? (level / 12 - 1) : (MathUtils.ceil(level / 12f) - 1);
		Constant.CHANGE_LAYER = false;
		ShowCurrentPage(pageToShow, true);
		PlatformManager.instance.showBannerAds();
	}

	private void initUI() {
		// Hides the template images and keeps their drawables so each tile can draw its own
		// copies.
		for (int i = 1; i < 5; i++) {
			Actor actor = findActor(name[i]);
			System.out.println("name: " + actor.getName());
			actor.setVisible(false);
			drawables[i - 1] = ((Image) actor).getDrawable();
		}
		// The background is loaded synchronously if needed, because it is drawn on the first
		// frame.
		AssetManager assetManager = MainGame.getAssetManager();
		if (!assetManager.isLoaded("atlas/bg.webp", Texture.class)) {
			assetManager.load("atlas/bg.webp", Texture.class);
			assetManager.finishLoading();
		}
		TextureActor actor = new TextureActor(new TextureRegion(assetManager.get("atlas/bg.webp", Texture.class)));
		actor.setPosition(game.getViewport().getModX(), game.getViewport().getModY());
		actor.setScale(game.getViewport().getModScale(), game.getViewport().getModScale());
		addActor(actor, "bgActor");
		actor.toBack();
		// Wrapping the scene in a blur group lets showDialog blur the whole UI behind a dialog.
		uiGroup = new GaussianBlurGroup((int) stage.getWidth(), (int) stage.getHeight());
		uiGroup.addActor(scene);
		stage.addActor(uiGroup);
		uiGroup.toBack();

		// Setting the culling area to null makes the group draw all of its tiles, including those
		// on pages outside the view.
		scrollPaneGroup = new Group() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				setCullingArea(null);
				super.draw(batch, parentAlpha);
			}
		};
		groupY = stage.getHeight() / 4.4f;
		setLevelActor();
		scrollPaneGroup.setPosition(-Var.X, groupY);
		addActor(scrollPaneGroup);
		leftActor = uiGroup.findActor(name[5]);
		leftActor.setY(Var.Y / 3f + 120);
		rightActor = uiGroup.findActor(name[6]);
		rightActor.setY(Var.Y / 3f + 120);
		pageNum = new Label("1", FontManage.Instance().getLabelStyle(0, 0, true));
		pageNum.setSize(MainGame.width - 20f, 100);
		pageNum.setAlignment(Align.center);
		pageNum.setTouchable(Touchable.disabled);
		// The arrow lives in the scene, which sits at -Var.Y inside uiGroup, so subtracting Var.Y
		// centres the label on the arrow in uiGroup coordinates.
		pageNum.setPosition(game.getViewport().getWorldWidth() / 2f, leftActor.getY() + leftActor.getHeight() / 2 - Var.Y
				, Align.center);
		uiGroup.addActor(pageNum);
		maskActor.setTouchable(false);
	}

	/**
	 * Blur is switched on only when no dialog is already open.
	 */
	@Override
	public void showDialog(Class<? extends DialogBase> dialog) {
		if (isShowDialog) return;
		uiGroup.setBlur(true);
		super.showDialog(dialog);
	}

	/**
	 * The back button is rebuilt as a MyImage with its old listeners removed. It is lowered by
	 * Var.Y, and the arrows each request a one-page animated move.
	 */
	public void uiAddListener() {
		MyImage image = new MyImage(2f, 3f).convertType(uiGroup.findActor(name[0]), scene);
		image.clearListeners();
		image.setY(image.getY() - Var.Y);
		image.addListener(new ButtonListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				back();
			}
		});

		addListener(scrollPaneGroup);
		leftActor.setTouchable(Touchable.enabled);
		leftActor.toFront();
		leftActor.addListener(new ButtonListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
                ShowCurrentPage(-1, false);
			}
		});
		rightActor.setTouchable(Touchable.enabled);
		rightActor.toFront();
		rightActor.addListener(new ButtonListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
                ShowCurrentPage(1, false);
			}
		});
	}

    // plus 是要跳几页
    public void ShowCurrentPage(int plus, boolean immediate) {
		// isShow is reset here so that this request always reaches setGroupPos.
		isShow = false;
        if (isComplete) {
            return;
        }
        isComplete = true;
		// The target is clamped, so from page 1 a step of -1 stays on page 1, and a large jump
		// stops at pageCount.
		pageIndex += plus;
		if (pageIndex < 1) {
			pageIndex = 1;
		}
		if (pageIndex > pageCount) {
			pageIndex = pageCount;
		}
        setGroupPos(pageIndex, immediate);

		pageNum.setText(pageIndex + "");
		leftActor.setVisible(pageIndex > 1);
		rightActor.setVisible(pageIndex < pageCount);
    }

	/**
	 * Drag paging. Touch-down records the start, pan moves the group, and touch-up picks a page
	 * and snaps to it.
	 */
	public void addListener(Group group) {
		offsetX = (720f - Var.X) / 2f;
		group.setTouchable(Touchable.enabled);
		group.addListener(new MyActorGestureListener() {
			Vector2 v1 = new Vector2();
			Vector2 v2 = new Vector2();
			float groupX;
			boolean isForward = true;
			boolean isClick = false;

			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				isClick = true;
			}

			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Only one drag runs at a time; isTouch stays set until a tap or the snap
				// animation clears it.
				if (isTouch) {
					return;
				}
				isTouch = true;
				isClick = false;
				startX = x;
				groupX = scrollPaneGroup.getX();
				group.clearActions();
				// Positions are kept in parent coordinates, because the group moves during the
				// drag and its local coordinates would move with it.
				v1.set(x, y);
				group.localToParentCoordinates(v1);
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				v2.set(x, y);
				group.localToParentCoordinates(v2);
				// Moves under 4 px count as jitter and do not move the group.
				if (Math.abs(v2.x - v1.x) < 4) {
					pageChange = false;
					return;
				}
				// Stops the drag from pulling page 1 further right, or the last page further left,
				// past its edge.
				if ((x > startX && pageIndex == 1 && group.getX() > Var.X)
						|| (x < startX && pageIndex == pageCount && scrollPaneGroup.getX() <
						-(pageCount - 1) * 720 + Var.X * pageCount - 1 - Var.X)) {
					pageChange = false;
					return;
				}
				Log.d(TAG,"panDistance: " + Math.abs(x - startX) + "   " + (MainGame.width + Var.X));
				if (Math.abs(x - startX) > MainGame.width + Var.X) return;
				// Applies only steps smaller than offset - 20, so one large jump between events
				// cannot fling the group. v1 then moves forward so that each step is measured from
				// the previous one.
				if (Math.abs((v2.x - v1.x)) < offset - 20) {
					group.setX(group.getX() + v2.x - v1.x);
					isForward = (v2.x - v1.x) > 0;
					v1.set(v2);
					finishx = x;
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// A tap leaves the pager alone, so the tile under the finger handles it; the next
				// touch may drag again.
				if (isClick) {
					isTouch = false;
					return;
				}
				// isForward is true when the last step moved right, so the group is settling
				// toward lower page numbers.
				if (isForward) {
					setPageLeft();
				} else {
					setPageRight();
				}
				// A short flick of 5 to 180 px that crossed no page range still turns one page in
				// the swipe direction; for example, a 100 px swipe to the left on page 2 goes to
				// page 3.
				if (!pageChange && Math.abs(finishx - startX) >= 5
						&& Math.abs(finishx - startX) < 180) {
					if (finishx - startX > 0 && pageIndex > 1) {
						pageIndex--;
					} else if (finishx - startX < 0 && pageIndex < pageCount) {
						pageIndex++;
					}
				}
				pageChange = false;
				isShow = false;
				// Snaps to the chosen page with an animation; isShow was reset just before so the
				// call is not skipped.
				setGroupPos(pageIndex, false);
			}
		});
	}

	/**
	 * Page i's range is from -i*(720-Var.X)-offset to -(i-1)*(720-Var.X)-offset. For example, with
	 * Var.X 0 and offset 200, X = -600 lies in (-920, -200) and gives page 1.
	 */
	public void setPageLeft() {
		rePageIndex = pageIndex;
		float x = scrollPaneGroup.getX();
		for (int i = pageCount; i >= 1; i--) {
			float layerXX = (i - 1) * -720 + Var.X * (i - 1) - offset;
			if (x > i * -720 + Var.X * i - offset && x < layerXX) {
				pageIndex = i;
				pageChange = true;
				pageNum.setText(pageIndex + "");
				// Limits a backward drag to one page from where it started.
				if (rePageIndex - pageIndex > 1) {
					pageIndex = rePageIndex - 1;
				}
				break;
			}
		}
	}

	/**
	 * Like setPageLeft, but it picks the page after the range found and limits the jump to one
	 * page forward.
	 */
	public void setPageRight() {
		rePageIndex = pageIndex;
		float x = scrollPaneGroup.getX();
		for (int i = 1; i < pageCount; i++) {
			float layerXX = (i - 1) * -720 + Var.X * (i - 1) - offset;
			float layerX = i * -720 + Var.X * i - offset;
			if (x < layerXX && x > layerX) {
				pageIndex = i + 1;
				pageChange = true;
				pageNum.setText(pageIndex + "");
				if (pageIndex - rePageIndex > 1) {
					pageIndex = rePageIndex + 1;
				}
				break;
			}
		}
	}

	/**
	 * Page i rests at X = -(MainGame.width - Var.X)*(i-1), so page 3 sits two page widths to the
	 * left.
	 */
	public void setGroupPos(int i, boolean immediate) {
		if(isShow) return;
		isShow = true;
		if (immediate) {
			scrollPaneGroup.setX(-(MainGame.width - Var.X) * (i - 1));
			isComplete = false;
		} else {
			scrollPaneGroup.clearActions();
			// Touch is off during the 0.5 s slide; the closing run step clears all three locks and
			// turns input back on.
			scrollPaneGroup.setTouchable(Touchable.disabled);
			scrollPaneGroup.addAction(Actions.sequence(Actions.moveTo(-(MainGame.width - Var.X)
							* (i - 1), groupY, 0.5f, Interpolation.exp5),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							isComplete = false;
							isTouch = false;
							isShow = false;
							scrollPaneGroup.setTouchable(Touchable.enabled);
						}
					})));
		}
		showButton(i);
	}

	public void showButton(int i) {
		leftActor.setVisible(i > 1);
		rightActor.setVisible(i < pageCount);
		pageNum.setText(i + "");
	}

	/**
	 * Places LEVEL_COUNT+1 tiles three to a row and four rows to a page, using the name[1]
	 * template's position and width with 12% spacing.
	 */
	public void setLevelActor() {
		int z = 0;
		Actor actor = findActor(name[1]);
		actorX = actor.getX() + 10;
		actorY = actor.getY() - actor.getHeight() - 80;
		float mX = 0;
		for (int i = 1; i <= Var.LEVEL_COUNT + 1; i++) {
			LevelActor group = new LevelActor(i, actorX, actorY, drawables);
			addActorListener(group, i);
			scrollPaneGroup.addActor(group);
			// After every third tile the next tile goes back to the current page's left column one
			// row lower.
			if (i % 3 == 0) {
				actorX = z * (MainGame.width - Var.X) + actor.getX() + 10;
				actorY -= group.getHeight() * 1.12;
				if (actorX > mX) {
					mX = actorX;
				}
			} else {
				actorX += actor.getWidth() * 1.12f;
			}
			// After every twelfth tile, z moves to the next page and the next tile starts at that
			// page's top-left; tile 13, for example, begins page 2.
			if (i % 12 == 0) {
				z++;
				actorX = actor.getX() + z * (MainGame.width - Var.X) + 10;
				actorY = actor.getY() - actor.getHeight() - 80;
			}
		}
		// The group is as wide as the pages used, z+1 page widths.
		scrollPaneGroup.setSize((z + 1) * (MainGame.width - Var.X), actor.getHeight() * 4.4f);
	}

	/**
	 * One-element arrays let the anonymous listener change values captured from this method.
	 */
	public void addActorListener(final LevelActor group, final int index) {
		group.setTouchable(Touchable.enabled);
		final long[] time = new long[1];
		final float[] touchX = new float[1];
		final float[] touchY = new float[1];
		group.addListener(new MyActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (event.getListenerActor() instanceof LevelActor) {
					event.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1f);
					time[0] = System.currentTimeMillis();
					touchX[0] = x;
					touchY[0] = y;
				}
			}

			@Override
			public void tap(InputEvent event, float x, float y, int pointer, int button) {
				if (event.getListenerActor() instanceof LevelActor) {

				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (event.getListenerActor() instanceof LevelActor) {
					event.getListenerActor().setColor(1f, 1f, 1f, 1f);
					// A touch counts as a press only if it is released within 200 ms and within 20
					// px on each axis, so drags do not open levels.
					if (System.currentTimeMillis() - time[0] > 200) return;
					if (x - touchX[0] > 20 || y - touchY[0] > 20 || x - touchX[0] < -20 || y - touchY[0] < -20) {
						return;
					}
					event.getListenerActor().addAction(Actions.delay(0.1f, Actions.run(
							new Runnable() {
								@Override
								public void run() {
									// The extra tile after the last level opens the coming-soon
									// dialog once every level is passed; otherwise only unlocked
									// tiles start their level, after a 0.1 s delay.
									if (index == Var.LEVEL_COUNT + 1 && Var.HIS_LEVEL >= Var.LEVEL_COUNT + 1) {
										showDialog(DialogComingSoon.class);
									} else if (group.getEnableLevel()) {
										Var.CUR_LEVEL = index;
										LevelScreen.this.game.setScreen("GameScreen");
									}

								}
							})));
				}
			}
		});
	}
}
