/*
 * Wires the app's object graph with Dagger Hilt. A builder creates the singleton component, which
 * hands out builders for nested scopes (activity-retained, activity, fragment, view,
 * view-with-fragment, view model and service), and each nested component keeps references to its
 * parents. Long-lived objects are created on first request through a SwitchingProvider keyed by an
 * integer id and then cached by DoubleCheck; these include the data store, the two HTTP clients,
 * the two API clients, the database and the UI managers. View models are built anew on every
 * provider call, along with fresh repositories and map managers that draw on those cached objects.
 * Hilt finds the view models through two class-keyed maps, one of keys and one of providers, and
 * both list the same view model classes.
 */
package fr.velnerel.template;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.TemplateDb;
import fr.velnerel.template.data.db.dao.AchievementsDao;
import fr.velnerel.template.data.db.dao.FavoritesDao;
import fr.velnerel.template.data.db.dao.GamificationDao;
import fr.velnerel.template.data.db.dao.NewsDao;
import fr.velnerel.template.data.db.dao.PageDao;
import fr.velnerel.template.data.db.dao.PointDao;
import fr.velnerel.template.data.db.dao.QuizDao;
import fr.velnerel.template.data.db.dao.ReportDao;
import fr.velnerel.template.data.db.dao.ReportSubjectDao;
import fr.velnerel.template.data.db.dao.RoadBookDao;
import fr.velnerel.template.data.db.dao.RoadBookStepDao;
import fr.velnerel.template.data.db.dao.TrailDao;
import fr.velnerel.template.data.db.dao.TypeDao;
import fr.velnerel.template.data.db.dao.UserDao;
import fr.velnerel.template.data.di.DaoModule;
import fr.velnerel.template.data.di.DaoModule_AchievementsDaoFactory;
import fr.velnerel.template.data.di.DaoModule_FavoritesDaoFactory;
import fr.velnerel.template.data.di.DaoModule_GamificationDaoFactory;
import fr.velnerel.template.data.di.DaoModule_NewsDaoFactory;
import fr.velnerel.template.data.di.DaoModule_PageDaoFactory;
import fr.velnerel.template.data.di.DaoModule_PointDaoFactory;
import fr.velnerel.template.data.di.DaoModule_QuizDaoFactory;
import fr.velnerel.template.data.di.DaoModule_ReportDaoFactory;
import fr.velnerel.template.data.di.DaoModule_ReportSubjectsDaoFactory;
import fr.velnerel.template.data.di.DaoModule_RoadBookDaoFactory;
import fr.velnerel.template.data.di.DaoModule_RoadBookStepDaoFactory;
import fr.velnerel.template.data.di.DaoModule_TrailDaoFactory;
import fr.velnerel.template.data.di.DaoModule_TypeDaoFactory;
import fr.velnerel.template.data.di.DaoModule_UserDaoFactory;
import fr.velnerel.template.data.di.NetworkModule_OkHttpFactory;
import fr.velnerel.template.data.di.NetworkModule_OkHttpLoggedFactory;
import fr.velnerel.template.data.di.NetworkModule_ProvideApiFactory;
import fr.velnerel.template.data.di.NetworkModule_ProvideLoggedApiFactory;
import fr.velnerel.template.data.di.NetworkModule_UrlFactory;
import fr.velnerel.template.data.di.ReleaseNetworkModule_ProvideOkHttpBuilderFactory;
import fr.velnerel.template.data.di.ReleaseNetworkModule_ServerTypeFactory;
import fr.velnerel.template.data.di.RoomModule_ProvideDatabaseFactory;
import fr.velnerel.template.data.repository.ConfigRepository;
import fr.velnerel.template.data.repository.FavoritesRepository;
import fr.velnerel.template.data.repository.GamificationRepository;
import fr.velnerel.template.data.repository.NewsRepository;
import fr.velnerel.template.data.repository.PageRepository;
import fr.velnerel.template.data.repository.PointRepository;
import fr.velnerel.template.data.repository.QuizRepository;
import fr.velnerel.template.data.repository.ReportsRepository;
import fr.velnerel.template.data.repository.RoadBookRepository;
import fr.velnerel.template.data.repository.TrailRepository;
import fr.velnerel.template.data.repository.TypeRepository;
import fr.velnerel.template.data.repository.UserRepository;
import fr.velnerel.template.data.rest.AuthInterceptor;
import fr.velnerel.template.data.rest.LangInterceptor;
import fr.velnerel.template.data.rest.OXApi;
import fr.velnerel.template.data.rest.OXLoggedApi;
import fr.velnerel.template.data.utils.AuthManager;
import fr.velnerel.template.data.utils.OXDataStore;
import fr.velnerel.template.di.AnalyticsModule_ProvideCrashlyticsFactory;
import fr.velnerel.template.model.FilterManager;
import fr.velnerel.template.model.MainBackNavigationManager;
import fr.velnerel.template.model.TopAppBarIconManager;
import fr.velnerel.template.platinium.PlatiniumManager;
import fr.velnerel.template.ui.MainActivity;
import fr.velnerel.template.ui.MainActivityViewModel;
import fr.velnerel.template.ui.MainActivityViewModel_HiltModules;
import fr.velnerel.template.ui.MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.MainActivity_MembersInjector;
import fr.velnerel.template.ui.components.videoPlayer.FullscreenManager;
import fr.velnerel.template.ui.components.videoPlayer.VideoPlayerManager;
import fr.velnerel.template.ui.components.videoPlayer.VideoPlayerViewModel;
import fr.velnerel.template.ui.components.videoPlayer.VideoPlayerViewModel_HiltModules;
import fr.velnerel.template.ui.components.videoPlayer.VideoPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.components.videoPlayer.VideoPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.detail.DetailViewModel;
import fr.velnerel.template.ui.detail.DetailViewModel_HiltModules;
import fr.velnerel.template.ui.detail.DetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.detail.DetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.favorites.FavoritesViewModel;
import fr.velnerel.template.ui.favorites.FavoritesViewModel_HiltModules;
import fr.velnerel.template.ui.favorites.FavoritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.favorites.FavoritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.fullscreen.FullscreenActivity;
import fr.velnerel.template.ui.fullscreen.FullscreenActivity_MembersInjector;
import fr.velnerel.template.ui.gallery.GalleryScreenViewModel;
import fr.velnerel.template.ui.gallery.GalleryScreenViewModel_HiltModules;
import fr.velnerel.template.ui.gallery.GalleryScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.gallery.GalleryScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.gamification.GamificationViewModel;
import fr.velnerel.template.ui.gamification.GamificationViewModel_HiltModules;
import fr.velnerel.template.ui.gamification.GamificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.gamification.GamificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.main.MainViewModel;
import fr.velnerel.template.ui.main.MainViewModel_HiltModules;
import fr.velnerel.template.ui.main.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.main.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.menu.MenuViewModel;
import fr.velnerel.template.ui.menu.MenuViewModel_HiltModules;
import fr.velnerel.template.ui.menu.MenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.menu.MenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.news.NewsScreenViewModel;
import fr.velnerel.template.ui.news.NewsScreenViewModel_HiltModules;
import fr.velnerel.template.ui.news.NewsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.news.NewsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.openexplore.filter.FilterViewModel;
import fr.velnerel.template.ui.openexplore.filter.FilterViewModel_HiltModules;
import fr.velnerel.template.ui.openexplore.filter.FilterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.openexplore.filter.FilterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.openexplore.list.ListViewModel;
import fr.velnerel.template.ui.openexplore.list.ListViewModel_HiltModules;
import fr.velnerel.template.ui.openexplore.list.ListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.openexplore.list.ListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.openexplore.map.MapViewModel;
import fr.velnerel.template.ui.openexplore.map.MapViewModel_HiltModules;
import fr.velnerel.template.ui.openexplore.map.MapViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.openexplore.map.MapViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.ImageManager;
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager;
import fr.velnerel.template.ui.page.PageViewModel;
import fr.velnerel.template.ui.page.PageViewModel_HiltModules;
import fr.velnerel.template.ui.page.PageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.page.PageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.quiz.QuizComponentViewModel;
import fr.velnerel.template.ui.quiz.QuizComponentViewModel_HiltModules;
import fr.velnerel.template.ui.quiz.QuizComponentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.quiz.QuizComponentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.quiz.QuizQuestionViewModel;
import fr.velnerel.template.ui.quiz.QuizQuestionViewModel_HiltModules;
import fr.velnerel.template.ui.quiz.QuizQuestionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.quiz.QuizQuestionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.quiz.QuizViewModel;
import fr.velnerel.template.ui.quiz.QuizViewModel_HiltModules;
import fr.velnerel.template.ui.quiz.QuizViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.quiz.QuizViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.reports.createReportScreen.CreateReportViewModel;
import fr.velnerel.template.ui.reports.createReportScreen.CreateReportViewModel_HiltModules;
import fr.velnerel.template.ui.reports.createReportScreen.CreateReportViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.reports.createReportScreen.CreateReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.reports.detail.ReportDetailViewModel;
import fr.velnerel.template.ui.reports.detail.ReportDetailViewModel_HiltModules;
import fr.velnerel.template.ui.reports.detail.ReportDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.reports.detail.ReportDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.reports.reportList.ReportsViewModel;
import fr.velnerel.template.ui.reports.reportList.ReportsViewModel_HiltModules;
import fr.velnerel.template.ui.reports.reportList.ReportsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.reports.reportList.ReportsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.roadbooks.RoadBookComponentViewModel;
import fr.velnerel.template.ui.roadbooks.RoadBookComponentViewModel_HiltModules;
import fr.velnerel.template.ui.roadbooks.RoadBookComponentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.roadbooks.RoadBookComponentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookCreationViewModel;
import fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookCreationViewModel_HiltModules;
import fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookCreationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookCreationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen.RoadBookMapFullScreenViewModel;
import fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen.RoadBookMapFullScreenViewModel_HiltModules;
import fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen.RoadBookMapFullScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen.RoadBookMapFullScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints.RoadBookShowAllPointsViewModel;
import fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints.RoadBookShowAllPointsViewModel_HiltModules;
import fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints.RoadBookShowAllPointsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints.RoadBookShowAllPointsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.roadbooks.roadBookStepDetail.RoadBookStepDetailViewModel;
import fr.velnerel.template.ui.roadbooks.roadBookStepDetail.RoadBookStepDetailViewModel_HiltModules;
import fr.velnerel.template.ui.roadbooks.roadBookStepDetail.RoadBookStepDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.roadbooks.roadBookStepDetail.RoadBookStepDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.roadbooks.roadBooksDetail.RoadBookDetailViewModel;
import fr.velnerel.template.ui.roadbooks.roadBooksDetail.RoadBookDetailViewModel_HiltModules;
import fr.velnerel.template.ui.roadbooks.roadBooksDetail.RoadBookDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.roadbooks.roadBooksDetail.RoadBookDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.roadbooks.roadBooksList.RoadBookListViewModel;
import fr.velnerel.template.ui.roadbooks.roadBooksList.RoadBookListViewModel_HiltModules;
import fr.velnerel.template.ui.roadbooks.roadBooksList.RoadBookListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.roadbooks.roadBooksList.RoadBookListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.splash.SplashViewModel;
import fr.velnerel.template.ui.splash.SplashViewModel_HiltModules;
import fr.velnerel.template.ui.splash.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.splash.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.user.changedata.ChangeDataViewModel;
import fr.velnerel.template.ui.user.changedata.ChangeDataViewModel_HiltModules;
import fr.velnerel.template.ui.user.changedata.ChangeDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.user.changedata.ChangeDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.user.changepassword.ChangePasswordViewModel;
import fr.velnerel.template.ui.user.changepassword.ChangePasswordViewModel_HiltModules;
import fr.velnerel.template.ui.user.changepassword.ChangePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.user.changepassword.ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.user.deleteAccount.DeleteAccountViewModel;
import fr.velnerel.template.ui.user.deleteAccount.DeleteAccountViewModel_HiltModules;
import fr.velnerel.template.ui.user.deleteAccount.DeleteAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.user.deleteAccount.DeleteAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.user.forgotpassword.ForgotPasswordViewModel;
import fr.velnerel.template.ui.user.forgotpassword.ForgotPasswordViewModel_HiltModules;
import fr.velnerel.template.ui.user.forgotpassword.ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.user.forgotpassword.ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.user.profil.ProfilViewModel;
import fr.velnerel.template.ui.user.profil.ProfilViewModel_HiltModules;
import fr.velnerel.template.ui.user.profil.ProfilViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.user.profil.ProfilViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.user.register.RegisterViewModel;
import fr.velnerel.template.ui.user.register.RegisterViewModel_HiltModules;
import fr.velnerel.template.ui.user.register.RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.user.register.RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.ui.user.signin.SignInViewModel;
import fr.velnerel.template.ui.user.signin.SignInViewModel_HiltModules;
import fr.velnerel.template.ui.user.signin.SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import fr.velnerel.template.ui.user.signin.SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import fr.velnerel.template.utils.OXPlatiniumManager;
import fr.velnerel.template.utils.OXPlatiniumManager_Factory;
import fr.velnerel.template.utils.OXPlatiniumManager_MembersInjector;
import fr.velnerel.template.utils.TemplateManager;

import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Can only be used through the static builder, because the constructor is private. Every component
 * type is a private nested class, reached only through the CustomApplication_HiltComponents types
 * it extends or implements.
 */
public final class DaggerCustomApplication_HiltComponents_SingletonC {
  private DaggerCustomApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new, independent Builder on each call. Two builders that are both built produce two
   * unrelated singleton graphs, each with its own cached database, clients and managers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two modules the singleton component needs. applicationContextModule must be set
   * before build, while daoModule may be left out and then gets a default instance.
   */
  public static final class Builder {
    /**
     * Source of the application Context for every Context-based binding in the graph: OXDataStore,
     * PlatiniumManager, TemplateManager, the database, the URL, the HTTP builder and the map and
     * video managers.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Passed into every DAO factory call together with the database, so each DAO lookup goes
     * through this one module instance.
     */
    private DaoModule daoModule;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException from checkNotNull, so a bad argument fails
     * here and not later inside build.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Uses the same null rejection as applicationContextModule. Skipping this setter is allowed,
     * and build then supplies a default module.
     */
    public Builder daoModule(DaoModule daoModule) {
      this.daoModule = Preconditions.checkNotNull(daoModule);
      return this;
    }

    public CustomApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule was never given. No later binding
      // can obtain a Context without it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // A missing daoModule is filled in and stored on the builder. A second build on the same
      // builder therefore reuses that same DaoModule object.
      if (daoModule == null) {
        this.daoModule = new DaoModule();
      }
      // The singleton component fills in all its provider fields in its constructor, but creates
      // no bound object until something calls get.
      return new SingletonCImpl(applicationContextModule, daoModule);
    }
  }

  /**
   * Builds one activity-retained component. That component outlives configuration changes and is
   * the parent of both activity and view model components.
   */
  private static final class ActivityRetainedCBuilder implements CustomApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Required input. build refuses to run until it has been set.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder fails here with a NullPointerException instead of at build time.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public CustomApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException when savedStateHandleHolder was never supplied.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build makes a separate retained component with its own cached
      // ActivityRetainedLifecycle.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds activity components. It carries the singleton and retained parents so the new activity
   * component can pass them on to fragment, view and view model builders.
   */
  private static final class ActivityCBuilder implements CustomApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set by activity(). build checks it, but the activity component keeps only the parent
     * references.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects a null Activity at once with a NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CustomApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was not called before build.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Creates a new activity component on every build, so two activities never share one, even
      // under the same retained parent.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds fragment components under a given activity. It keeps all three ancestors so
   * fragment-level code can reach singleton, retained and activity bindings.
   */
  private static final class FragmentCBuilder implements CustomApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment fails immediately with a NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public CustomApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment() was not called first.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds components for views attached through a fragment. It carries four ancestors, down to
   * the fragment component that created this builder.
   */
  private static final class ViewWithFragmentCBuilder implements CustomApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view fails here with a NullPointerException, before build.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CustomApplication_HiltComponents.ViewWithFragmentC build() {
      // build requires the view to have been given and throws IllegalStateException otherwise.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds components for views attached straight to an activity. Unlike ViewWithFragmentCBuilder,
   * it has no fragment ancestor.
   */
  private static final class ViewCBuilder implements CustomApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Rejects a null view at once with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CustomApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view() was skipped.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds view model components. Its parent is the activity-retained component, not the activity,
   * so the view models it feeds do not hold the short-lived activity component.
   */
  private static final class ViewModelCBuilder implements CustomApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Later stored by ViewModelCImpl and passed to the view models whose constructors take a
     * SavedStateHandle.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Both setters reject null at once, each with a NullPointerException from checkNotNull.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public CustomApplication_HiltComponents.ViewModelC build() {
      // Both inputs are mandatory. A missing SavedStateHandle is reported first, then a missing
      // ViewModelLifecycle, each as an IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Builds a new ViewModelCImpl per call, so each view model request gets its own component
      // and its own provider fields.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds service components. Services sit directly under the singleton component and have no
   * activity ancestors.
   */
  private static final class ServiceCBuilder implements CustomApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service fails immediately with a NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public CustomApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service() has not been called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Holds its four ancestor references and declares no injection methods or bindings of its own.
   */
  private static final class ViewWithFragmentCImpl extends CustomApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment component. It reuses its activity's view model factory and can create
   * view-with-fragment builders.
   */
  private static final class FragmentCImpl extends CustomApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component, so a fragment resolves view models through the same key
     * map and retained parent as its activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Gives a new builder on each call, with this fragment component as the innermost parent.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for views attached directly to an activity. It keeps its ancestors and declares no
   * injection methods of its own.
   */
  private static final class ViewCImpl extends CustomApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity component. It supplies the view model factory and key map, creates fragment and view
   * builders, and injects MainActivity and FullscreenActivity.
   */
  private static final class ActivityCImpl extends CustomApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory on each call from the current key map and a new ViewModelCBuilder
      // tied to the same retained parent. Every view model created through it therefore hangs off
      // the activity-retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Lists 34 keys, one per view model class, which matches the expected size given to the
      // builder. LazyClassKeyMap keys its entries by class-name strings and turns them into Class
      // keys on lookup. The Boolean value for each entry comes from that view model's
      // KeyModule.provide().
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(34).put(ChangeDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChangeDataViewModel_HiltModules.KeyModule.provide()).put(ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChangePasswordViewModel_HiltModules.KeyModule.provide()).put(CreateReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CreateReportViewModel_HiltModules.KeyModule.provide()).put(DeleteAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeleteAccountViewModel_HiltModules.KeyModule.provide()).put(DetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DetailViewModel_HiltModules.KeyModule.provide()).put(FavoritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FavoritesViewModel_HiltModules.KeyModule.provide()).put(FilterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FilterViewModel_HiltModules.KeyModule.provide()).put(ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ForgotPasswordViewModel_HiltModules.KeyModule.provide()).put(GalleryScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GalleryScreenViewModel_HiltModules.KeyModule.provide()).put(GamificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GamificationViewModel_HiltModules.KeyModule.provide()).put(ListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ListViewModel_HiltModules.KeyModule.provide()).put(MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainActivityViewModel_HiltModules.KeyModule.provide()).put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide()).put(MapViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MapViewModel_HiltModules.KeyModule.provide()).put(MenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MenuViewModel_HiltModules.KeyModule.provide()).put(NewsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NewsScreenViewModel_HiltModules.KeyModule.provide()).put(PageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PageViewModel_HiltModules.KeyModule.provide()).put(ProfilViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfilViewModel_HiltModules.KeyModule.provide()).put(QuizComponentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuizComponentViewModel_HiltModules.KeyModule.provide()).put(QuizQuestionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuizQuestionViewModel_HiltModules.KeyModule.provide()).put(QuizViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuizViewModel_HiltModules.KeyModule.provide()).put(RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RegisterViewModel_HiltModules.KeyModule.provide()).put(ReportDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReportDetailViewModel_HiltModules.KeyModule.provide()).put(ReportsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReportsViewModel_HiltModules.KeyModule.provide()).put(RoadBookComponentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RoadBookComponentViewModel_HiltModules.KeyModule.provide()).put(RoadBookCreationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RoadBookCreationViewModel_HiltModules.KeyModule.provide()).put(RoadBookDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RoadBookDetailViewModel_HiltModules.KeyModule.provide()).put(RoadBookListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RoadBookListViewModel_HiltModules.KeyModule.provide()).put(RoadBookMapFullScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RoadBookMapFullScreenViewModel_HiltModules.KeyModule.provide()).put(RoadBookShowAllPointsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RoadBookShowAllPointsViewModel_HiltModules.KeyModule.provide()).put(RoadBookStepDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RoadBookStepDetailViewModel_HiltModules.KeyModule.provide()).put(SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignInViewModel_HiltModules.KeyModule.provide()).put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide()).put(VideoPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoPlayerViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a separate builder from the one captured in getHiltInternalFactoryFactory. Both
      // point at the same singleton and retained parents.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component as the fragment's parent, so the fragment delegates view
      // model lookups back here.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // New view builder per call, parented to this activity with no fragment in between.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    VideoPlayerManager videoPlayerManager() {
      // Creates a new VideoPlayerManager on every call, built on the application Context and not
      // on the activity.
      return new VideoPlayerManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Delegates to a private helper that does the field assignment and returns the instance. The
      // returned value is not used here.
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectFullscreenActivity(FullscreenActivity fullscreenActivity) {
      injectFullscreenActivity2(fullscreenActivity);
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // MainActivity gets the singleton TemplateManager. It is the same object that MainViewModel
      // and MapViewModel receive, and the first injection may build it along with
      // OXPlatiniumManager, PlatiniumManager and OXDataStore.
      MainActivity_MembersInjector.injectTemplateManager(instance, singletonCImpl.templateManagerProvider.get());
      return instance;
    }

    private FullscreenActivity injectFullscreenActivity2(FullscreenActivity instance) {
      // FullscreenActivity gets its own new VideoPlayerManager, separate from the one
      // ViewModelCImpl creates for VideoPlayerViewModel.
      FullscreenActivity_MembersInjector.injectExoPlayerManager(instance, videoPlayerManager());
      return instance;
    }
  }

  /**
   * One instance exists per view model request. Its 34 provider fields each create a view model on
   * every get, together with new repository and map-manager objects, while network, storage and
   * UI-manager objects come from the singleton component.
   */
  private static final class ViewModelCImpl extends CustomApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Kept as a field because DetailViewModel and ReportDetailViewModel take it as a constructor
     * argument inside SwitchingProvider.get.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * These provider fields are plain SwitchingProviders without DoubleCheck, so every get builds
     * a new view model. The id each one is given in initialize or initialize2 selects its case in
     * SwitchingProvider.get.
     */
    Provider<ChangeDataViewModel> changeDataViewModelProvider;

    Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

    Provider<CreateReportViewModel> createReportViewModelProvider;

    Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

    Provider<DetailViewModel> detailViewModelProvider;

    Provider<FavoritesViewModel> favoritesViewModelProvider;

    Provider<FilterViewModel> filterViewModelProvider;

    Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    Provider<GalleryScreenViewModel> galleryScreenViewModelProvider;

    Provider<GamificationViewModel> gamificationViewModelProvider;

    Provider<ListViewModel> listViewModelProvider;

    Provider<MainActivityViewModel> mainActivityViewModelProvider;

    Provider<MainViewModel> mainViewModelProvider;

    Provider<MapViewModel> mapViewModelProvider;

    Provider<MenuViewModel> menuViewModelProvider;

    Provider<NewsScreenViewModel> newsScreenViewModelProvider;

    Provider<PageViewModel> pageViewModelProvider;

    Provider<ProfilViewModel> profilViewModelProvider;

    Provider<QuizComponentViewModel> quizComponentViewModelProvider;

    Provider<QuizQuestionViewModel> quizQuestionViewModelProvider;

    Provider<QuizViewModel> quizViewModelProvider;

    Provider<RegisterViewModel> registerViewModelProvider;

    Provider<ReportDetailViewModel> reportDetailViewModelProvider;

    Provider<ReportsViewModel> reportsViewModelProvider;

    Provider<RoadBookComponentViewModel> roadBookComponentViewModelProvider;

    Provider<RoadBookCreationViewModel> roadBookCreationViewModelProvider;

    Provider<RoadBookDetailViewModel> roadBookDetailViewModelProvider;

    Provider<RoadBookListViewModel> roadBookListViewModelProvider;

    Provider<RoadBookMapFullScreenViewModel> roadBookMapFullScreenViewModelProvider;

    Provider<RoadBookShowAllPointsViewModel> roadBookShowAllPointsViewModelProvider;

    Provider<RoadBookStepDetailViewModel> roadBookStepDetailViewModelProvider;

    Provider<SignInViewModel> signInViewModelProvider;

    Provider<SplashViewModel> splashViewModelProvider;

    Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // Both initialize methods must finish before getHiltViewModelMap reads the provider fields.
      // An unassigned field would hand ImmutableMap a null value, which it rejects with a
      // NullPointerException.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);

    }

    UserRepository userRepository() {
      // Builds a new UserRepository on every call. Its inputs are the two cached API clients, the
      // AuthManager singleton, a UserDao fetched from the single database, and the shared
      // OXDataStore.
      return new UserRepository(singletonCImpl.provideApiProvider.get(), singletonCImpl.provideLoggedApiProvider.get(), singletonCImpl.authManagerProvider.get(), singletonCImpl.userDao(), singletonCImpl.oXDataStoreProvider.get());
    }

    ReportsRepository reportsRepository() {
      // Needs three DAOs (report, report subject and user), all taken from the same cached
      // database. Calling it can therefore open the database the first time.
      return new ReportsRepository(singletonCImpl.provideApiProvider.get(), singletonCImpl.provideLoggedApiProvider.get(), singletonCImpl.oXDataStoreProvider.get(), singletonCImpl.reportDao(), singletonCImpl.reportSubjectDao(), singletonCImpl.userDao());
    }

    PointRepository pointRepository() {
      // Passes the logged API before the public one, the reverse of UserRepository. The argument
      // order has to follow each constructor's own parameter order.
      return new PointRepository(singletonCImpl.provideLoggedApiProvider.get(), singletonCImpl.provideApiProvider.get(), singletonCImpl.pointDao(), singletonCImpl.oXDataStoreProvider.get());
    }

    NewsRepository newsRepository() {
      // Same shape as pointRepository: logged API, public API, its own DAO, then the data store.
      return new NewsRepository(singletonCImpl.provideLoggedApiProvider.get(), singletonCImpl.provideApiProvider.get(), singletonCImpl.newsDao(), singletonCImpl.oXDataStoreProvider.get());
    }

    TrailRepository trailRepository() {
      // Builds a new TrailRepository on every call. Its API clients and data store are the cached
      // singletons; its TrailDao is fetched on each call from the single database.
      return new TrailRepository(singletonCImpl.provideApiProvider.get(), singletonCImpl.provideLoggedApiProvider.get(), singletonCImpl.trailDao(), singletonCImpl.oXDataStoreProvider.get());
    }

    TypeRepository typeRepository() {
      // Needs only the public API, so building it never creates the logged client, the
      // AuthInterceptor or the AuthManager.
      return new TypeRepository(singletonCImpl.provideApiProvider.get(), singletonCImpl.typeDao(), singletonCImpl.oXDataStoreProvider.get());
    }

    FavoritesRepository favoritesRepository() {
      // Uses only the local favorites DAO and no network client, so building it can open the
      // database but never creates an HTTP client.
      return new FavoritesRepository(singletonCImpl.favoritesDao());
    }

    ImageManager imageManager() {
      // New ImageManager on every call, built on the application Context. View models that take
      // one do not share it.
      return new ImageManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    TrailManager trailManager() {
      // New TrailManager per call, created like imageManager from the application Context only.
      return new TrailManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    ConfigRepository configRepository() {
      // Uses the public API and the data store. SplashViewModel and DetailViewModel are the two
      // view models that take it.
      return new ConfigRepository(singletonCImpl.provideApiProvider.get(), singletonCImpl.oXDataStoreProvider.get());
    }

    QuizRepository quizRepository() {
      // Builds its own UserRepository by calling userRepository(). QuizQuestionViewModel (case
      // 19), which also takes a UserRepository directly, ends up with two separate UserRepository
      // objects.
      return new QuizRepository(singletonCImpl.provideLoggedApiProvider.get(), singletonCImpl.provideApiProvider.get(), singletonCImpl.oXDataStoreProvider.get(), userRepository(), singletonCImpl.quizDao());
    }

    GamificationRepository gamificationRepository() {
      // Pulls two DAOs, achievements and gamification, from the shared database, along with both
      // API clients and the data store.
      return new GamificationRepository(singletonCImpl.provideApiProvider.get(), singletonCImpl.provideLoggedApiProvider.get(), singletonCImpl.oXDataStoreProvider.get(), singletonCImpl.achievementsDao(), singletonCImpl.gamificationDao());
    }

    RoadBookRepository roadBookRepository() {
      // Uses only the logged API. Its PointDao comes from the same database as PointRepository's,
      // so both repositories see the same stored points.
      return new RoadBookRepository(singletonCImpl.provideLoggedApiProvider.get(), singletonCImpl.oXDataStoreProvider.get(), singletonCImpl.roadBookDao(), singletonCImpl.pointDao(), singletonCImpl.roadBookStepDao());
    }

    PageRepository pageRepository() {
      // Needs only the public API, its DAO and the data store.
      return new PageRepository(singletonCImpl.provideApiProvider.get(), singletonCImpl.pageDao(), singletonCImpl.oXDataStoreProvider.get());
    }

    VideoPlayerManager videoPlayerManager() {
      // Same construction as the activity component's videoPlayerManager, but it is a separate
      // method, and each call still yields a new object.
      return new VideoPlayerManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Assigns ids 0 to 24 in the same alphabetical order as the fields. Only the provider objects
     * are created here, and no view model is built yet.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.changeDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.createReportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.deleteAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.detailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.favoritesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.filterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.galleryScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.gamificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.listViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.mapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.menuViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.newsScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.pageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.profilViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.quizComponentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.quizQuestionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.quizViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.registerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.reportDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.reportsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.roadBookComponentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Assigns ids 25 to 33, bringing the total to 34 providers, which matches both LazyClassKeyMap
     * sizes.
     */
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.roadBookCreationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.roadBookDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.roadBookListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.roadBookMapFullScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.roadBookShowAllPointsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.roadBookStepDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.signInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.videoPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The raw Provider casts let each typed dagger provider be stored as a
      // javax.inject.Provider<ViewModel>, and dagger's Provider extends that interface. The order
      // of the puts does not affect lookup, but each key must pair with the provider of the same
      // class, and that holds only while the ids in initialize line up with the cases in
      // SwitchingProvider.get.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(34).put(ChangeDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) changeDataViewModelProvider)).put(ChangePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) changePasswordViewModelProvider)).put(CreateReportViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) createReportViewModelProvider)).put(DeleteAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) deleteAccountViewModelProvider)).put(DetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) detailViewModelProvider)).put(FavoritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) favoritesViewModelProvider)).put(FilterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) filterViewModelProvider)).put(ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) forgotPasswordViewModelProvider)).put(GalleryScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) galleryScreenViewModelProvider)).put(GamificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) gamificationViewModelProvider)).put(ListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) listViewModelProvider)).put(MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainActivityViewModelProvider)).put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainViewModelProvider)).put(MapViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mapViewModelProvider)).put(MenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) menuViewModelProvider)).put(NewsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) newsScreenViewModelProvider)).put(PageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pageViewModelProvider)).put(ProfilViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profilViewModelProvider)).put(QuizComponentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) quizComponentViewModelProvider)).put(QuizQuestionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) quizQuestionViewModelProvider)).put(QuizViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) quizViewModelProvider)).put(RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) registerViewModelProvider)).put(ReportDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) reportDetailViewModelProvider)).put(ReportsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) reportsViewModelProvider)).put(RoadBookComponentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) roadBookComponentViewModelProvider)).put(RoadBookCreationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) roadBookCreationViewModelProvider)).put(RoadBookDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) roadBookDetailViewModelProvider)).put(RoadBookListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) roadBookListViewModelProvider)).put(RoadBookMapFullScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) roadBookMapFullScreenViewModelProvider)).put(RoadBookShowAllPointsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) roadBookShowAllPointsViewModelProvider)).put(RoadBookStepDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) roadBookStepDetailViewModelProvider)).put(SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) signInViewModelProvider)).put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) splashViewModelProvider)).put(VideoPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) videoPlayerViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Returns an empty map, so no view model here gets assisted-injection factories through this
      // component.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * A single class serves all 34 view model bindings, chosen by id. Dependencies are read from
     * the component only when get runs, not when the provider is created.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Set once by the constructor. Any value outside 0 to 33 makes get throw AssertionError.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The cast to T holds only while each field's id matches the case that builds that field's
        // type. A mismatched id would appear as a ClassCastException where the value is used, not
        // here.
        switch (id) {
          case 0: // fr.velnerel.template.ui.user.changedata.ChangeDataViewModel 
          // Each call here makes a new view model with a new UserRepository, but the
          // TopAppBarIconManager is the singleton shared by every view model that takes one.
          return (T) new ChangeDataViewModel(viewModelCImpl.userRepository(), singletonCImpl.topAppBarIconManagerProvider.get());

          case 1: // fr.velnerel.template.ui.user.changepassword.ChangePasswordViewModel 
          return (T) new ChangePasswordViewModel(viewModelCImpl.userRepository(), singletonCImpl.topAppBarIconManagerProvider.get());

          case 2: // fr.velnerel.template.ui.reports.createReportScreen.CreateReportViewModel 
          return (T) new CreateReportViewModel(viewModelCImpl.reportsRepository(), singletonCImpl.topAppBarIconManagerProvider.get());

          case 3: // fr.velnerel.template.ui.user.deleteAccount.DeleteAccountViewModel 
          return (T) new DeleteAccountViewModel(viewModelCImpl.userRepository(), singletonCImpl.topAppBarIconManagerProvider.get());

          case 4: // fr.velnerel.template.ui.detail.DetailViewModel 
          // For example, one DetailViewModel build makes seven new repositories (point, news,
          // trail, type, user, favorites and config) plus a new ImageManager and TrailManager. The
          // component's SavedStateHandle and the singleton OXDataStore are passed in as they are.
          // Because several repositories need the logged API, the first such build can also create
          // the whole logged network chain.
          return (T) new DetailViewModel(viewModelCImpl.pointRepository(), viewModelCImpl.newsRepository(), viewModelCImpl.trailRepository(), viewModelCImpl.typeRepository(), viewModelCImpl.userRepository(), viewModelCImpl.favoritesRepository(), viewModelCImpl.imageManager(), viewModelCImpl.savedStateHandle, viewModelCImpl.configRepository(), singletonCImpl.oXDataStoreProvider.get(), viewModelCImpl.trailManager());

          case 5: // fr.velnerel.template.ui.favorites.FavoritesViewModel 
          // Gets the same MainBackNavigationManager singleton as the list, menu, gamification,
          // quiz, road book and reports view models, so they all work on one object.
          return (T) new FavoritesViewModel(viewModelCImpl.favoritesRepository(), viewModelCImpl.newsRepository(), viewModelCImpl.pointRepository(), viewModelCImpl.trailRepository(), viewModelCImpl.typeRepository(), singletonCImpl.topAppBarIconManagerProvider.get(), singletonCImpl.mainBackNavigationManagerProvider.get());

          case 6: // fr.velnerel.template.ui.openexplore.filter.FilterViewModel 
          // Shares the singleton FilterManager with MapViewModel (case 13). Its QuizRepository
          // adds a separate UserRepository inside it.
          return (T) new FilterViewModel(viewModelCImpl.pointRepository(), viewModelCImpl.typeRepository(), viewModelCImpl.trailRepository(), viewModelCImpl.quizRepository(), singletonCImpl.topAppBarIconManagerProvider.get(), singletonCImpl.mainBackNavigationManagerProvider.get(), singletonCImpl.filterManagerProvider.get());

          case 7: // fr.velnerel.template.ui.user.forgotpassword.ForgotPasswordViewModel 
          // Takes only a UserRepository. Even so, that repository needs the logged API and
          // AuthManager, so building it can create the logged client chain.
          return (T) new ForgotPasswordViewModel(viewModelCImpl.userRepository());

          case 8: // fr.velnerel.template.ui.gallery.GalleryScreenViewModel 
          // Takes a single new PointRepository.
          return (T) new GalleryScreenViewModel(viewModelCImpl.pointRepository());

          case 9: // fr.velnerel.template.ui.gamification.GamificationViewModel 
          return (T) new GamificationViewModel(viewModelCImpl.gamificationRepository(), singletonCImpl.mainBackNavigationManagerProvider.get(), singletonCImpl.topAppBarIconManagerProvider.get());

          case 10: // fr.velnerel.template.ui.openexplore.list.ListViewModel 
          // Like FilterViewModel but without the QuizRepository or the FilterManager.
          return (T) new ListViewModel(viewModelCImpl.pointRepository(), viewModelCImpl.typeRepository(), viewModelCImpl.trailRepository(), singletonCImpl.topAppBarIconManagerProvider.get(), singletonCImpl.mainBackNavigationManagerProvider.get());

          case 11: // fr.velnerel.template.ui.MainActivityViewModel 
          // Receives only the two navigation singletons, the same objects other view models get.
          return (T) new MainActivityViewModel(singletonCImpl.topAppBarIconManagerProvider.get(), singletonCImpl.mainBackNavigationManagerProvider.get());

          case 12: // fr.velnerel.template.ui.main.MainViewModel 
          // Uses the singleton TemplateManager, the same instance injected into MainActivity.
          return (T) new MainViewModel(singletonCImpl.templateManagerProvider.get());

          case 13: // fr.velnerel.template.ui.openexplore.map.MapViewModel 
          // Gets the shared TemplateManager and FilterManager, plus a new ImageManager and
          // TrailManager made just for this view model.
          return (T) new MapViewModel(viewModelCImpl.pointRepository(), viewModelCImpl.typeRepository(), viewModelCImpl.trailRepository(), viewModelCImpl.quizRepository(), singletonCImpl.topAppBarIconManagerProvider.get(), singletonCImpl.templateManagerProvider.get(), singletonCImpl.filterManagerProvider.get(), viewModelCImpl.imageManager(), viewModelCImpl.trailManager());

          case 14: // fr.velnerel.template.ui.menu.MenuViewModel 
          return (T) new MenuViewModel(singletonCImpl.mainBackNavigationManagerProvider.get());

          case 15: // fr.velnerel.template.ui.news.NewsScreenViewModel 
          // The PlatiniumManager here is the singleton that is also injected into
          // CustomApplication and into OXPlatiniumManager.
          return (T) new NewsScreenViewModel(viewModelCImpl.newsRepository(), viewModelCImpl.typeRepository(), singletonCImpl.platiniumManagerProvider.get());

          case 16: // fr.velnerel.template.ui.page.PageViewModel 
          return (T) new PageViewModel(viewModelCImpl.pageRepository());

          case 17: // fr.velnerel.template.ui.user.profil.ProfilViewModel 
          // Also receives the shared PlatiniumManager, with new user and gamification
          // repositories.
          return (T) new ProfilViewModel(viewModelCImpl.userRepository(), viewModelCImpl.gamificationRepository(), singletonCImpl.topAppBarIconManagerProvider.get(), singletonCImpl.platiniumManagerProvider.get());

          case 18: // fr.velnerel.template.ui.quiz.QuizComponentViewModel 
          return (T) new QuizComponentViewModel(singletonCImpl.mainBackNavigationManagerProvider.get());

          case 19: // fr.velnerel.template.ui.quiz.QuizQuestionViewModel 
          // One of its UserRepository objects lives inside the QuizRepository and the other is
          // passed directly; the two are distinct.
          return (T) new QuizQuestionViewModel(viewModelCImpl.quizRepository(), viewModelCImpl.userRepository());

          case 20: // fr.velnerel.template.ui.quiz.QuizViewModel 
          return (T) new QuizViewModel(viewModelCImpl.quizRepository());

          case 21: // fr.velnerel.template.ui.user.register.RegisterViewModel 
          return (T) new RegisterViewModel(viewModelCImpl.userRepository(), singletonCImpl.platiniumManagerProvider.get());

          case 22: // fr.velnerel.template.ui.reports.detail.ReportDetailViewModel 
          // Uses the component's stored SavedStateHandle, the only other view model besides
          // DetailViewModel that does.
          return (T) new ReportDetailViewModel(singletonCImpl.topAppBarIconManagerProvider.get(), viewModelCImpl.savedStateHandle, viewModelCImpl.reportsRepository());

          case 23: // fr.velnerel.template.ui.reports.reportList.ReportsViewModel 
          // Gets the AuthManager singleton directly. That is the same object the AuthInterceptor
          // of the logged HTTP client was built with.
          return (T) new ReportsViewModel(singletonCImpl.topAppBarIconManagerProvider.get(), viewModelCImpl.reportsRepository(), singletonCImpl.platiniumManagerProvider.get(), singletonCImpl.mainBackNavigationManagerProvider.get(), viewModelCImpl.userRepository(), singletonCImpl.authManagerProvider.get());

          case 24: // fr.velnerel.template.ui.roadbooks.RoadBookComponentViewModel 
          return (T) new RoadBookComponentViewModel(singletonCImpl.mainBackNavigationManagerProvider.get());

          case 25: // fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookCreationViewModel 
          // Shares its TopAppBarIconManager with other view models but gets its own new road book
          // repository, point repository and TrailManager.
          return (T) new RoadBookCreationViewModel(singletonCImpl.topAppBarIconManagerProvider.get(), viewModelCImpl.roadBookRepository(), viewModelCImpl.pointRepository(), viewModelCImpl.trailManager());

          case 26: // fr.velnerel.template.ui.roadbooks.roadBooksDetail.RoadBookDetailViewModel 
          return (T) new RoadBookDetailViewModel(viewModelCImpl.roadBookRepository(), viewModelCImpl.trailManager(), singletonCImpl.topAppBarIconManagerProvider.get());

          case 27: // fr.velnerel.template.ui.roadbooks.roadBooksList.RoadBookListViewModel 
          return (T) new RoadBookListViewModel(singletonCImpl.topAppBarIconManagerProvider.get(), viewModelCImpl.roadBookRepository(), viewModelCImpl.userRepository());

          case 28: // fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen.RoadBookMapFullScreenViewModel 
          // Takes no top bar or navigation manager, only new repositories and new map managers.
          return (T) new RoadBookMapFullScreenViewModel(viewModelCImpl.roadBookRepository(), viewModelCImpl.trailManager(), viewModelCImpl.typeRepository(), viewModelCImpl.imageManager(), viewModelCImpl.pointRepository());

          case 29: // fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints.RoadBookShowAllPointsViewModel 
          // Road book, type and point repositories are all new here, and the top bar manager is
          // shared.
          return (T) new RoadBookShowAllPointsViewModel(viewModelCImpl.roadBookRepository(), singletonCImpl.topAppBarIconManagerProvider.get(), viewModelCImpl.typeRepository(), viewModelCImpl.pointRepository());

          case 30: // fr.velnerel.template.ui.roadbooks.roadBookStepDetail.RoadBookStepDetailViewModel 
          // Builds a new TrailManager along with new road book, point and type repositories.
          return (T) new RoadBookStepDetailViewModel(viewModelCImpl.roadBookRepository(), viewModelCImpl.trailManager(), viewModelCImpl.pointRepository(), singletonCImpl.topAppBarIconManagerProvider.get(), viewModelCImpl.typeRepository());

          case 31: // fr.velnerel.template.ui.user.signin.SignInViewModel 
          // Shares the PlatiniumManager singleton with RegisterViewModel and the others.
          return (T) new SignInViewModel(viewModelCImpl.userRepository(), singletonCImpl.platiniumManagerProvider.get());

          case 32: // fr.velnerel.template.ui.splash.SplashViewModel 
          // Needs no logged-only repository, but PointRepository and TrailRepository still take
          // the logged API, so this case can also create the logged client chain.
          return (T) new SplashViewModel(viewModelCImpl.pointRepository(), viewModelCImpl.trailRepository(), viewModelCImpl.typeRepository(), viewModelCImpl.configRepository());

          case 33: // fr.velnerel.template.ui.components.videoPlayer.VideoPlayerViewModel 
          // Pairs a new VideoPlayerManager with the singleton FullscreenManager. Every
          // VideoPlayerViewModel therefore shares one FullscreenManager but has its own player
          // manager.
          return (T) new VideoPlayerViewModel(viewModelCImpl.videoPlayerManager(), singletonCImpl.fullscreenManagerProvider.get());

          // Reached only when an id outside 0 to 33 is given, which the initialize methods never
          // do.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-retained component. It caches one ActivityRetainedLifecycle and creates activity
   * components under itself.
   */
  private static final class ActivityRetainedCImpl extends CustomApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so each retained component returns a single lifecycle object for as
     * long as it lives.
     */
    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck creates the lifecycle on the first get and returns that same object
      // afterwards; separate retained components get separate lifecycles.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity created under this retained component receives a new builder whose parent is
      // this component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through the provider, and later calls return the
      // cached one.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Serves a single binding, id 0. The class matches the pattern used by the other components so
     * ids can be added later without a new type.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Unreachable with the one id that initialize passes.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component. It keeps only the singleton parent and declares no service injections.
   */
  private static final class ServiceCImpl extends CustomApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root component. It owns the modules, fifteen DoubleCheck-cached providers, and helper methods
   * that make DAOs, URLs and HTTP builders anew on each call.
   */
  private static final class SingletonCImpl extends CustomApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final DaoModule daoModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field below is DoubleCheck-wrapped, so it makes one instance per
     * SingletonCImpl on the first get and returns it after that.
     */
    Provider<FirebaseCrashlytics> provideCrashlyticsProvider;

    Provider<OXDataStore> oXDataStoreProvider;

    Provider<PlatiniumManager> platiniumManagerProvider;

    Provider<OXPlatiniumManager> oXPlatiniumManagerProvider;

    Provider<TemplateManager> templateManagerProvider;

    /**
     * One of two OkHttpClient providers. This one is built without an AuthInterceptor and backs
     * only OXApi.
     */
    Provider<OkHttpClient> okHttpProvider;

    Provider<OXApi> provideApiProvider;

    Provider<TemplateDb> provideDatabaseProvider;

    Provider<AuthManager> authManagerProvider;

    /**
     * Second client of the same type. It is built with an AuthInterceptor and backs only
     * OXLoggedApi, so the two must stay separate fields.
     */
    Provider<OkHttpClient> okHttpLoggedProvider;

    Provider<OXLoggedApi> provideLoggedApiProvider;

    Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

    Provider<MainBackNavigationManager> mainBackNavigationManagerProvider;

    Provider<FilterManager> filterManagerProvider;

    Provider<FullscreenManager> fullscreenManagerProvider;

    SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        DaoModule daoModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.daoModule = daoModuleParam;
      // The modules are stored before initialize runs, because the SwitchingProviders read
      // applicationContextModule and daoModule through this object when get is called.
      initialize(applicationContextModuleParam, daoModuleParam);

    }

    private OXPlatiniumManager injectOXPlatiniumManager(OXPlatiniumManager instance) {
      // OXPlatiniumManager is created first and then given the singleton PlatiniumManager by field
      // injection, so code that uses it never sees a missing manager.
      OXPlatiniumManager_MembersInjector.injectPlatiniumManager(instance, platiniumManagerProvider.get());
      return instance;
    }

    HttpUrl httpUrl() {
      // Computes the base URL on every call, from the Context and the server type. Only the two
      // API cases call it, and each is cached, so it runs at most twice per component.
      return NetworkModule_UrlFactory.url(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), ReleaseNetworkModule_ServerTypeFactory.serverType());
    }

    OkHttpClient.Builder okHttpClientBuilder() {
      // Returns a new builder with a new LangInterceptor on every call. The public and logged
      // clients thus start from separate builders and do not share changes to the builder.
      return ReleaseNetworkModule_ProvideOkHttpBuilderFactory.provideOkHttpBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), new LangInterceptor());
    }

    FavoritesDao favoritesDao() {
      // Each DAO method makes its request to daoModule using the single cached database. The first
      // DAO call in the app creates the database through provider id 10.
      return DaoModule_FavoritesDaoFactory.favoritesDao(daoModule, provideDatabaseProvider.get());
    }

    QuizDao quizDao() {
      // Used by QuizRepository and by AuthManager's construction.
      return DaoModule_QuizDaoFactory.quizDao(daoModule, provideDatabaseProvider.get());
    }

    AchievementsDao achievementsDao() {
      // Needed by both GamificationRepository and AuthManager.
      return DaoModule_AchievementsDaoFactory.achievementsDao(daoModule, provideDatabaseProvider.get());
    }

    GamificationDao gamificationDao() {
      return DaoModule_GamificationDaoFactory.gamificationDao(daoModule, provideDatabaseProvider.get());
    }

    RoadBookDao roadBookDao() {
      // Shared by RoadBookRepository and AuthManager, and taken from the same database each time.
      return DaoModule_RoadBookDaoFactory.roadBookDao(daoModule, provideDatabaseProvider.get());
    }

    PageDao pageDao() {
      return DaoModule_PageDaoFactory.pageDao(daoModule, provideDatabaseProvider.get());
    }

    RoadBookStepDao roadBookStepDao() {
      return DaoModule_RoadBookStepDaoFactory.roadBookStepDao(daoModule, provideDatabaseProvider.get());
    }

    UserDao userDao() {
      // Used by UserRepository and also by ReportsRepository.
      return DaoModule_UserDaoFactory.userDao(daoModule, provideDatabaseProvider.get());
    }

    PointDao pointDao() {
      // Read by both PointRepository and RoadBookRepository.
      return DaoModule_PointDaoFactory.pointDao(daoModule, provideDatabaseProvider.get());
    }

    TypeDao typeDao() {
      return DaoModule_TypeDaoFactory.typeDao(daoModule, provideDatabaseProvider.get());
    }

    NewsDao newsDao() {
      return DaoModule_NewsDaoFactory.newsDao(daoModule, provideDatabaseProvider.get());
    }

    TrailDao trailDao() {
      return DaoModule_TrailDaoFactory.trailDao(daoModule, provideDatabaseProvider.get());
    }

    ReportSubjectDao reportSubjectDao() {
      // The DaoModule method called here is reportSubjectsDao, plural, while this wrapper is named
      // reportSubjectDao.
      return DaoModule_ReportSubjectsDaoFactory.reportSubjectsDao(daoModule, provideDatabaseProvider.get());
    }

    ReportDao reportDao() {
      return DaoModule_ReportDaoFactory.reportDao(daoModule, provideDatabaseProvider.get());
    }

    AuthInterceptor authInterceptor() {
      // New interceptor per call, wrapping the AuthManager singleton. Only provider case 8 calls
      // it, and that result is cached, so in practice it is made once.
      return new AuthInterceptor(authManagerProvider.get());
    }

    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final DaoModule daoModuleParam) {
      // Ids are not assigned in field order; for example, oXPlatiniumManagerProvider gets 4 before
      // templateManagerProvider gets 3. Only provider objects are created here and nothing calls
      // get. Order among these lines does not matter, but all must be assigned before the first
      // get, because SwitchingProvider reads these fields when get runs.
      this.provideCrashlyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseCrashlytics>(singletonCImpl, 0));
      this.oXDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<OXDataStore>(singletonCImpl, 1));
      this.platiniumManagerProvider = DoubleCheck.provider(new SwitchingProvider<PlatiniumManager>(singletonCImpl, 2));
      this.oXPlatiniumManagerProvider = DoubleCheck.provider(new SwitchingProvider<OXPlatiniumManager>(singletonCImpl, 4));
      this.templateManagerProvider = DoubleCheck.provider(new SwitchingProvider<TemplateManager>(singletonCImpl, 3));
      this.okHttpProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 6));
      this.provideApiProvider = DoubleCheck.provider(new SwitchingProvider<OXApi>(singletonCImpl, 5));
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<TemplateDb>(singletonCImpl, 10));
      this.authManagerProvider = DoubleCheck.provider(new SwitchingProvider<AuthManager>(singletonCImpl, 9));
      this.okHttpLoggedProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 8));
      this.provideLoggedApiProvider = DoubleCheck.provider(new SwitchingProvider<OXLoggedApi>(singletonCImpl, 7));
      this.topAppBarIconManagerProvider = DoubleCheck.provider(new SwitchingProvider<TopAppBarIconManager>(singletonCImpl, 11));
      this.mainBackNavigationManagerProvider = DoubleCheck.provider(new SwitchingProvider<MainBackNavigationManager>(singletonCImpl, 12));
      this.filterManagerProvider = DoubleCheck.provider(new SwitchingProvider<FilterManager>(singletonCImpl, 13));
      this.fullscreenManagerProvider = DoubleCheck.provider(new SwitchingProvider<FullscreenManager>(singletonCImpl, 14));
    }

    @Override
    public void injectCustomApplication(CustomApplication customApplication) {
      // Delegates to a private helper that does the field injection. The returned instance is not
      // used.
      injectCustomApplication2(customApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so this component adds no value for that option.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // New retained builder per call, parented to this singleton component.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // New service builder per call, with no activity ancestors.
      return new ServiceCBuilder(singletonCImpl);
    }

    private CustomApplication injectCustomApplication2(CustomApplication instance) {
      // The first call creates Crashlytics, the data store and the PlatiniumManager in that order,
      // since each get triggers its provider's first build.
      CustomApplication_MembersInjector.injectCrashlytics(instance, provideCrashlyticsProvider.get());
      CustomApplication_MembersInjector.injectDataStore(instance, oXDataStoreProvider.get());
      CustomApplication_MembersInjector.injectPlatiniumManager(instance, platiniumManagerProvider.get());
      return instance;
    }

    /**
     * Serves the fifteen singleton bindings, ids 0 to 14, switching on id. Every provider is
     * wrapped in DoubleCheck, so each case runs at most once per component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.google.firebase.crashlytics.FirebaseCrashlytics 
          // The Crashlytics instance comes from the analytics module and needs no Context from
          // this graph.
          return (T) AnalyticsModule_ProvideCrashlyticsFactory.provideCrashlytics();

          case 1: // fr.velnerel.template.data.utils.OXDataStore 
          // Built from the application Context. Many other bindings depend on this object:
          // repositories, AuthManager, TemplateManager and the application.
          return (T) new OXDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // fr.velnerel.template.platinium.PlatiniumManager 
          // The same instance goes to CustomApplication, OXPlatiniumManager and the view models
          // that ask for it.
          return (T) new PlatiniumManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // fr.velnerel.template.utils.TemplateManager 
          // Building TemplateManager first fetches OXPlatiniumManager (id 4), which constructs and
          // injects PlatiniumManager (id 2), then fetches the data store (id 1). One get can
          // therefore create up to four singletons.
          return (T) new TemplateManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.oXPlatiniumManagerProvider.get(), singletonCImpl.oXDataStoreProvider.get(), ReleaseNetworkModule_ServerTypeFactory.serverType());

          case 4: // fr.velnerel.template.utils.OXPlatiniumManager 
          // The object is constructed by its own factory and then field-injected, not created
          // through a constructor with arguments.
          return (T) singletonCImpl.injectOXPlatiniumManager(OXPlatiniumManager_Factory.newInstance());

          case 5: // fr.velnerel.template.data.rest.OXApi 
          // Combines the freshly computed base URL with the plain client (id 6). Building the
          // public API therefore never touches the database or the AuthManager.
          return (T) NetworkModule_ProvideApiFactory.provideApi(singletonCImpl.httpUrl(), singletonCImpl.okHttpProvider.get());

          case 6: // okhttp3.OkHttpClient 
          // Builds the unauthenticated client from a new builder that has only the language
          // interceptor passed in.
          return (T) NetworkModule_OkHttpFactory.okHttp(singletonCImpl.okHttpClientBuilder());

          case 7: // fr.velnerel.template.data.rest.OXLoggedApi 
          // Trace of a first request: id 7 computes the URL and asks for id 8; id 8 makes a
          // builder and an AuthInterceptor, which needs AuthManager (id 9). AuthManager pulls the
          // data store (id 1), the public API (id 5, which pulls id 6) and four DAOs, which open
          // the database (id 10). So up to seven singletons can be created by this one call.
          return (T) NetworkModule_ProvideLoggedApiFactory.provideLoggedApi(singletonCImpl.httpUrl(), singletonCImpl.okHttpLoggedProvider.get());

          case 8: // okhttp3.OkHttpClient with authentication 
          // Starts from a new builder, separate from the plain client's, and adds the
          // AuthInterceptor that wraps the AuthManager singleton.
          return (T) NetworkModule_OkHttpLoggedFactory.okHttpLogged(singletonCImpl.okHttpClientBuilder(), singletonCImpl.authInterceptor());

          case 9: // fr.velnerel.template.data.utils.AuthManager 
          // Takes the public API, not the logged one. The logged client needs the AuthInterceptor,
          // which needs this AuthManager, so taking the logged API here would create a dependency
          // cycle. It also receives four DAOs from the shared database.
          return (T) new AuthManager(singletonCImpl.oXDataStoreProvider.get(), singletonCImpl.provideApiProvider.get(), singletonCImpl.quizDao(), singletonCImpl.favoritesDao(), singletonCImpl.achievementsDao(), singletonCImpl.roadBookDao());

          case 10: // fr.velnerel.template.data.db.TemplateDb 
          // The one database for the whole component. Every DAO helper above reads it through
          // provideDatabaseProvider.
          return (T) RoomModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // fr.velnerel.template.model.TopAppBarIconManager 
          // Built with no arguments. Being cached, every view model that takes a
          // TopAppBarIconManager receives this same object.
          return (T) new TopAppBarIconManager();

          case 12: // fr.velnerel.template.model.MainBackNavigationManager 
          // One shared instance serves all view models that take MainBackNavigationManager, and
          // MainActivityViewModel is among them.
          return (T) new MainBackNavigationManager();

          case 13: // fr.velnerel.template.model.FilterManager 
          // FilterViewModel and MapViewModel receive this same FilterManager.
          return (T) new FilterManager();

          case 14: // fr.velnerel.template.ui.components.videoPlayer.FullscreenManager 
          // Built on the application Context and shared by every VideoPlayerViewModel.
          return (T) new FullscreenManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only for an id outside 0 to 14, which initialize never assigns.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
