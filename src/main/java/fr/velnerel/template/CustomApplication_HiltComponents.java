/*
 * Declares the Dagger component tree for the whole app. SingletonC is the root @Component. Each
 * nested *BuilderModule names one subcomponent in its subcomponents attribute and binds that
 * subcomponent's Builder to the matching Hilt builder type. Whichever component includes a builder
 * module becomes that subcomponent's parent. The resulting chain runs SingletonC to
 * ActivityRetainedC and ServiceC, then ActivityRetainedC to ActivityC and ViewModelC, then
 * ActivityC to FragmentC and ViewC, and finally FragmentC to ViewWithFragmentC. Entry-point
 * interfaces on each component let Hilt's component managers fetch child builders without knowing
 * the concrete Dagger types.
 */
package fr.velnerel.template;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import fr.velnerel.template.data.di.DaoModule;
import fr.velnerel.template.data.di.HiltWrapper_NetworkModule;
import fr.velnerel.template.data.di.RoomModule;
import fr.velnerel.template.di.AnalyticsModule;
import fr.velnerel.template.di.ReleaseModule;
import fr.velnerel.template.ui.MainActivityViewModel_HiltModules;
import fr.velnerel.template.ui.MainActivity_GeneratedInjector;
import fr.velnerel.template.ui.components.videoPlayer.VideoPlayerViewModel_HiltModules;
import fr.velnerel.template.ui.detail.DetailViewModel_HiltModules;
import fr.velnerel.template.ui.favorites.FavoritesViewModel_HiltModules;
import fr.velnerel.template.ui.fullscreen.FullscreenActivity_GeneratedInjector;
import fr.velnerel.template.ui.gallery.GalleryScreenViewModel_HiltModules;
import fr.velnerel.template.ui.gamification.GamificationViewModel_HiltModules;
import fr.velnerel.template.ui.main.MainViewModel_HiltModules;
import fr.velnerel.template.ui.menu.MenuViewModel_HiltModules;
import fr.velnerel.template.ui.news.NewsScreenViewModel_HiltModules;
import fr.velnerel.template.ui.openexplore.filter.FilterViewModel_HiltModules;
import fr.velnerel.template.ui.openexplore.list.ListViewModel_HiltModules;
import fr.velnerel.template.ui.openexplore.map.MapViewModel_HiltModules;
import fr.velnerel.template.ui.page.PageViewModel_HiltModules;
import fr.velnerel.template.ui.quiz.QuizComponentViewModel_HiltModules;
import fr.velnerel.template.ui.quiz.QuizQuestionViewModel_HiltModules;
import fr.velnerel.template.ui.quiz.QuizViewModel_HiltModules;
import fr.velnerel.template.ui.reports.createReportScreen.CreateReportViewModel_HiltModules;
import fr.velnerel.template.ui.reports.detail.ReportDetailViewModel_HiltModules;
import fr.velnerel.template.ui.reports.reportList.ReportsViewModel_HiltModules;
import fr.velnerel.template.ui.roadbooks.RoadBookComponentViewModel_HiltModules;
import fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookCreationViewModel_HiltModules;
import fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen.RoadBookMapFullScreenViewModel_HiltModules;
import fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints.RoadBookShowAllPointsViewModel_HiltModules;
import fr.velnerel.template.ui.roadbooks.roadBookStepDetail.RoadBookStepDetailViewModel_HiltModules;
import fr.velnerel.template.ui.roadbooks.roadBooksDetail.RoadBookDetailViewModel_HiltModules;
import fr.velnerel.template.ui.roadbooks.roadBooksList.RoadBookListViewModel_HiltModules;
import fr.velnerel.template.ui.splash.SplashViewModel_HiltModules;
import fr.velnerel.template.ui.user.changedata.ChangeDataViewModel_HiltModules;
import fr.velnerel.template.ui.user.changepassword.ChangePasswordViewModel_HiltModules;
import fr.velnerel.template.ui.user.deleteAccount.DeleteAccountViewModel_HiltModules;
import fr.velnerel.template.ui.user.forgotpassword.ForgotPasswordViewModel_HiltModules;
import fr.velnerel.template.ui.user.profil.ProfilViewModel_HiltModules;
import fr.velnerel.template.ui.user.register.RegisterViewModel_HiltModules;
import fr.velnerel.template.ui.user.signin.SignInViewModel_HiltModules;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested modules and components; nothing here holds state.
 */
public final class CustomApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated; every nested type is reached statically.
   */
  private CustomApplication_HiltComponents() {
  }

  /**
   * Listing ViewWithFragmentC here makes it a child of the component that includes this module,
   * which is FragmentC.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases the Dagger-specific ViewWithFragmentC.Builder as ViewWithFragmentComponentBuilder,
     * so FragmentC's ViewWithFragmentComponentBuilderEntryPoint can hand out a builder typed only
     * by the Hilt interface.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Included by ActivityC, so FragmentC is created from an activity component and sees all of
   * ActivityC's bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager, through ActivityC's FragmentComponentBuilderEntryPoint,
     * obtain the builder as the generic FragmentComponentBuilder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Included by ActivityC, making ViewC a sibling of FragmentC for views that are not hosted in a
   * fragment.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Exposes ViewC.Builder as ViewComponentBuilder for ActivityC's
     * ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC, so each ViewModelC instance inherits activity-retained
   * bindings, but not activity or fragment bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Binds ViewModelC.Builder to ViewModelComponentBuilder, the type Hilt's view-model factory
     * asks for when creating a view model.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC, so an activity component is always built beneath a retained
   * component.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC's ActivityComponentBuilderEntryPoint returns this binding, which
     * ActivityComponentManager uses to build the per-activity component.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Included by SingletonC, making ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * The root's ActivityRetainedComponentBuilderEntryPoint exposes this builder, which starts
     * every activity branch of the tree.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Included by SingletonC, so services get their own branch directly under the root, apart from
   * the activity branch.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Returned through the root's ServiceComponentBuilderEntryPoint, which ServiceComponentManager
     * reads to build a ServiceC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Component(
      modules = {
          AnalyticsModule.class,
          ApplicationContextModule.class,
          CustomApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          CustomApplication_HiltComponents.ServiceCBuilderModule.class,
          DaoModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_NetworkModule.class,
          ReleaseModule.class,
          RoomModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      CustomApplication_GeneratedInjector {
  }

  /**
   * Leaf of the fragment branch; it has no modules and no builder module, so it creates no
   * children.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule; removing either
     * breaks that binding.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Includes ViewWithFragmentCBuilderModule, which lets it spawn ViewWithFragmentC. Its
   * FragmentEntryPoint gives fragments access to the default view-model factories.
   * ViewWithFragmentComponentBuilderEntryPoint lets ViewComponentManager reach the builder for
   * views inside a fragment.
   */
  @Subcomponent(
      modules = CustomApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * FragmentCBuilderModule aliases this as FragmentComponentBuilder for use by
     * FragmentComponentManager.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf for views attached directly to an activity; it declares no modules or children.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Exposed as ViewComponentBuilder through ViewCBuilderModule and ActivityC's
     * ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds one BindsModule per view model, plus HiltWrapper_HiltViewModelFactory_ViewModelModule.
   * ViewModelFactoriesEntryPoint lets HiltViewModelFactory read what those modules contribute.
   * Each of the 34 view models listed here also has a KeyModule in ActivityRetainedC, so the two
   * lists appear in pairs. When adding or removing a view model, keep both lists in step.
   */
  @Subcomponent(
      modules = {
          ChangeDataViewModel_HiltModules.BindsModule.class,
          ChangePasswordViewModel_HiltModules.BindsModule.class,
          CreateReportViewModel_HiltModules.BindsModule.class,
          DeleteAccountViewModel_HiltModules.BindsModule.class,
          DetailViewModel_HiltModules.BindsModule.class,
          FavoritesViewModel_HiltModules.BindsModule.class,
          FilterViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          GalleryScreenViewModel_HiltModules.BindsModule.class,
          GamificationViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ListViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          MenuViewModel_HiltModules.BindsModule.class,
          NewsScreenViewModel_HiltModules.BindsModule.class,
          PageViewModel_HiltModules.BindsModule.class,
          ProfilViewModel_HiltModules.BindsModule.class,
          QuizComponentViewModel_HiltModules.BindsModule.class,
          QuizQuestionViewModel_HiltModules.BindsModule.class,
          QuizViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          ReportDetailViewModel_HiltModules.BindsModule.class,
          ReportsViewModel_HiltModules.BindsModule.class,
          RoadBookComponentViewModel_HiltModules.BindsModule.class,
          RoadBookCreationViewModel_HiltModules.BindsModule.class,
          RoadBookDetailViewModel_HiltModules.BindsModule.class,
          RoadBookListViewModel_HiltModules.BindsModule.class,
          RoadBookMapFullScreenViewModel_HiltModules.BindsModule.class,
          RoadBookShowAllPointsViewModel_HiltModules.BindsModule.class,
          RoadBookStepDetailViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          VideoPlayerViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Reached through ViewModelCBuilderModule as ViewModelComponentBuilder; each view-model
    // creation request builds a component through this type.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Includes the FragmentC and ViewC builder modules, making it the parent of both. The two
   * activity modules supply activity-level bindings, including the default view-model factories.
   * The MainActivity and FullscreenActivity injector interfaces add the calls that fill those two
   * activities' fields from this component.
   */
  @Subcomponent(
      modules = {
          CustomApplication_HiltComponents.FragmentCBuilderModule.class,
          CustomApplication_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      MainActivity_GeneratedInjector,
      FullscreenActivity_GeneratedInjector {
    // ActivityCBuilderModule exposes this as ActivityComponentBuilder to ActivityComponentManager.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Parent of both ActivityC and ViewModelC, so activities and view models share its bindings.
   * Among those are the SavedStateHandle and retained-lifecycle modules, plus one KeyModule per
   * view model, mirroring the BindsModule list in ViewModelC. ActivityComponentBuilderEntryPoint
   * gives ActivityComponentManager the builder for the activity component. The
   * ActivityRetainedLifecycleEntryPoint exposes this component's retained lifecycle.
   */
  @Subcomponent(
      modules = {
          ChangeDataViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          CreateReportViewModel_HiltModules.KeyModule.class,
          CustomApplication_HiltComponents.ActivityCBuilderModule.class,
          CustomApplication_HiltComponents.ViewModelCBuilderModule.class,
          DeleteAccountViewModel_HiltModules.KeyModule.class,
          DetailViewModel_HiltModules.KeyModule.class,
          FavoritesViewModel_HiltModules.KeyModule.class,
          FilterViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          GalleryScreenViewModel_HiltModules.KeyModule.class,
          GamificationViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          ListViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          MenuViewModel_HiltModules.KeyModule.class,
          NewsScreenViewModel_HiltModules.KeyModule.class,
          PageViewModel_HiltModules.KeyModule.class,
          ProfilViewModel_HiltModules.KeyModule.class,
          QuizComponentViewModel_HiltModules.KeyModule.class,
          QuizQuestionViewModel_HiltModules.KeyModule.class,
          QuizViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          ReportDetailViewModel_HiltModules.KeyModule.class,
          ReportsViewModel_HiltModules.KeyModule.class,
          RoadBookComponentViewModel_HiltModules.KeyModule.class,
          RoadBookCreationViewModel_HiltModules.KeyModule.class,
          RoadBookDetailViewModel_HiltModules.KeyModule.class,
          RoadBookListViewModel_HiltModules.KeyModule.class,
          RoadBookMapFullScreenViewModel_HiltModules.KeyModule.class,
          RoadBookShowAllPointsViewModel_HiltModules.KeyModule.class,
          RoadBookStepDetailViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          VideoPlayerViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Aliased as ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule, which
    // SingletonC includes.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service branch under SingletonC; it has no modules, so services see only root-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Exposed as ServiceComponentBuilder via ServiceCBuilderModule and the root's
     * ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
